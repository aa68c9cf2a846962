package com.qr.print;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.connect.connectImpl.BluetoothConnect;

/**
 * A CPCL label printer: the draw calls collect CPCL text commands for one page, print() sends the page
 * header, the commands and PRINT to the connection as bytes (GBK) and returns the printer's status.
 */
public class CpclCommandPrinter {
    public static final String STATUS_OK = "OK";
    public static final String STATUS_PRINTING = "Printing";
    public static final String STATUS_NO_PAPER = "NoPaper";
    public static final String STATUS_COVER_OPEN = "CoverOpened";
    public static final String STATUS_BATTERY_LOW = "BatteryLow";
    public static final String STATUS_ERROR = "Error";
    public static final String STATUS_NOT_CONNECTED = "NotConnected";

    private static final String CRLF = "\r\n";
    private static final int DEFAULT_FONT = 24;

    private DeviceConnect connection;
    private boolean connected;
    private int pageWidth = 576;
    private int pageHeight = 400;
    private final StringBuilder page = new StringBuilder();

    /** Connects over Bluetooth to the device with this MAC address. */
    public boolean connect(String address) {
        disconnect();
        try {
            DeviceConnect bluetooth = new BluetoothConnect(BluetoothAdapter.getDefaultAdapter(), address);
            bluetooth.connect();
            connection = bluetooth;
            connected = true;
        } catch (Exception e) {
            connection = null;
            connected = false;
        }
        return connected;
    }

    /** type names the port; only Bluetooth ("BT", "Bluetooth") is supported. */
    public boolean connect(String type, String address) {
        if (type == null || !(type.equalsIgnoreCase("BT") || type.toLowerCase().startsWith("blue"))) {
            return false;
        }
        return connect(address);
    }

    public boolean connectEx(String type, String address) {
        return connect(type, address);
    }

    public void disconnect() {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception ignored) {
            }
        }
        connection = null;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void pageSetup(int width, int height) {
        pageWidth = width;
        pageHeight = height;
        page.setLength(0);
    }

    /** Text in the printer's font 24, magnified width x height, rotation 0/90/180/270. */
    public void drawText(int x, int y, String text, int rotation, int height, int width, boolean bold, boolean reverse) {
        drawText(x, y, DEFAULT_FONT, 0, text, rotation, height, width, bold, reverse);
    }

    public void drawText(int x, int y, int font, int size, String text, int rotation, int height, int width, boolean bold, boolean reverse) {
        int magW = Math.max(1, width);
        int magH = Math.max(1, height);
        page.append("SETMAG ").append(magW).append(' ').append(magH).append(CRLF);
        if (bold) {
            page.append("SETBOLD 1").append(CRLF);
        }
        page.append(textCommand(rotation)).append(' ').append(font).append(' ').append(size)
                .append(' ').append(x).append(' ').append(y).append(' ').append(text).append(CRLF);
        if (bold) {
            page.append("SETBOLD 0").append(CRLF);
        }
        page.append("SETMAG 0 0").append(CRLF);
        if (reverse && text != null) {
            int lineHeight = DEFAULT_FONT * magH;
            int length = text.length() * DEFAULT_FONT * magW;
            page.append("INVERSE-LINE ").append(x).append(' ').append(y).append(' ').append(x + length)
                    .append(' ').append(y).append(' ').append(lineHeight).append(CRLF);
        }
    }

    /**
     * A bar code: type 0..6 = 128, 39, 93, CODABAR, EAN8, EAN13, UPCA; height != 0 prints it vertically;
     * width is the narrow bar width, barheight the bar height in dots.
     */
    public void drawBarCode(int x, int y, String str, int type, int height, int width, int barheight) {
        String[] types = {"128", "39", "93", "CODABAR", "EAN8", "EAN13", "UPCA"};
        String symbology = type >= 0 && type < types.length ? types[type] : types[0];
        page.append(height != 0 ? "VBARCODE " : "BARCODE ").append(symbology).append(' ').append(Math.max(1, width))
                .append(" 1 ").append(barheight).append(' ').append(x).append(' ').append(y).append(' ').append(str).append(CRLF);
    }

    public void drawBox(int x, int y, int xend, int yend, int lineWidth) {
        page.append("BOX ").append(x).append(' ').append(y).append(' ').append(xend).append(' ').append(yend)
                .append(' ').append(lineWidth).append(CRLF);
    }

    /** A line from (x, y) over width and height dots; a dashed line is sent as 8-dot segments. */
    public void drawLine(int x, int y, int width, int height, int lineWidth, boolean solid) {
        int x1 = x + width;
        int y1 = y + height;
        if (solid) {
            line(x, y, x1, y1, lineWidth);
            return;
        }
        double length = Math.hypot(width, height);
        for (double from = 0; from < length; from += 12) {
            double to = Math.min(length, from + 8);
            line(x + (int) (width * from / length), y + (int) (height * from / length),
                    x + (int) (width * to / length), y + (int) (height * to / length), lineWidth);
        }
    }

    private void line(int x0, int y0, int x1, int y1, int lineWidth) {
        page.append("LINE ").append(x0).append(' ').append(y0).append(' ').append(x1).append(' ').append(y1)
                .append(' ').append(lineWidth).append(CRLF);
    }

    /** A QR code, model 1 or 2, unitWidth dots a module; rotation != 0 prints it vertically. */
    public void drawQrCode(int x, int y, String text, int model, int unitWidth, int rotation) {
        page.append(rotation != 0 ? "VBARCODE QR " : "BARCODE QR ").append(x).append(' ').append(y)
                .append(" M ").append(model == 1 ? 1 : 2).append(" U ").append(Math.max(1, unitWidth)).append(CRLF)
                .append("MA,").append(text).append(CRLF)
                .append("ENDQR").append(CRLF);
    }

    /** The bitmap magnified mulWidth x mulHeight times. */
    public void drawGraphic(int x, int y, int mulHeight, int mulWidth, Bitmap bm) {
        if (bm == null) {
            return;
        }
        drawGraphic2(x, y, bm.getWidth() * Math.max(1, mulWidth), bm.getHeight() * Math.max(1, mulHeight), bm);
    }

    /** The bitmap scaled to width x height dots, as EXPANDED-GRAPHICS (dark pixels print). */
    public void drawGraphic2(int x, int y, int width, int height, Bitmap bm) {
        if (bm == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap scaled = bm.getWidth() == width && bm.getHeight() == height ? bm : Bitmap.createScaledBitmap(bm, width, height, true);
        int bytesPerRow = (width + 7) / 8;
        StringBuilder hex = new StringBuilder(bytesPerRow * height * 2);
        for (int row = 0; row < height; row++) {
            for (int b = 0; b < bytesPerRow; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int col = b * 8 + bit;
                    if (col < width && isDark(scaled.getPixel(col, row))) {
                        value |= 0x80 >> bit;
                    }
                }
                hex.append(Character.forDigit(value >> 4, 16)).append(Character.forDigit(value & 0xF, 16));
            }
        }
        page.append("EG ").append(bytesPerRow).append(' ').append(height).append(' ').append(x).append(' ').append(y)
                .append(' ').append(hex.toString().toUpperCase()).append(CRLF);
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return gray < 128;
    }

    /** Feeds to the top of the next label after printing. */
    public void feed() {
        page.append("FORM").append(CRLF);
    }

    /** Sends the page copies times, offset dots down; returns the printer's status afterwards. */
    public String print(int copies, int offset) {
        if (!connected) {
            return STATUS_NOT_CONNECTED;
        }
        String job = "! " + offset + " 200 200 " + pageHeight + ' ' + Math.max(1, copies) + CRLF
                + "PAGE-WIDTH " + pageWidth + CRLF
                + page
                + "PRINT" + CRLF;
        page.setLength(0);
        try {
            connection.write(job);
        } catch (Exception e) {
            return STATUS_ERROR;
        }
        return printerStatus();
    }

    /** Asks the printer for its status byte (ESC h): bit 0 printing, 1 no paper, 2 cover open, 3 battery low. */
    public String printerStatus() {
        if (!connected) {
            return STATUS_NOT_CONNECTED;
        }
        byte[] reply = new byte[1];
        try {
            connection.write(new byte[]{0x1B, 0x68});
            if (connection.read(reply) <= 0) {
                return STATUS_ERROR;
            }
        } catch (Exception e) {
            return STATUS_ERROR;
        }
        int status = reply[0];
        if ((status & 0x02) != 0) {
            return STATUS_NO_PAPER;
        }
        if ((status & 0x04) != 0) {
            return STATUS_COVER_OPEN;
        }
        if ((status & 0x08) != 0) {
            return STATUS_BATTERY_LOW;
        }
        if ((status & 0x01) != 0) {
            return STATUS_PRINTING;
        }
        return STATUS_OK;
    }

    /** The printer's model name as it answers the getvar query, "" when it does not answer. */
    public String printerType() {
        if (!connected) {
            return "";
        }
        byte[] reply = new byte[64];
        try {
            connection.write("! U1 getvar \"device.product_name\"" + CRLF);
            int n = connection.readDataToString(reply, null);
            return n <= 0 ? "" : new String(reply, 0, n, "GBK").replace("\"", "").trim();
        } catch (Exception e) {
            return "";
        }
    }

    private static String textCommand(int rotation) {
        switch (rotation) {
            case 90:
                return "TEXT90";
            case 180:
                return "TEXT180";
            case 270:
                return "TEXT270";
            default:
                return "TEXT";
        }
    }
}
