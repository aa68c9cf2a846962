/*
 * Forwards every call unchanged to the single CpclCommandPrinter created when this object is
 * built, and returns that printer's results as they come. It adds no state or checks of its own,
 * so call order, validation and failure handling are left entirely to that printer.
 */
package com.qr.print;

import android.graphics.Bitmap;

public class PrintPP_CPCL 
{
    public final static String Version = "2.2.2_20180320";
    public final static String Author = "devname(devname@mail.example)  weixin: devwx  QQ: 10000000";

    /**
     * Public field, so callers can also reach the underlying printer directly and bypass this
     * wrapper.
     */
    public CpclCommandPrinter printer=new CpclCommandPrinter();

	public boolean connect( String address ) {
    	return printer.connect( address );		
	}
	
	public void drawText( int x, int y, int font, int size, String text, int rotation, int height, int width, boolean bold, boolean reverse ) {
		 printer.drawText( x, y, font, size, text, rotation, height, width, bold, reverse );		
	}
	
	/**
	 * This overload passes a connection type along with the address.
	 */
	public boolean connect( String type, String address ) {
    	return printer.connect( type, address );		
	}
	
	public void drawText( int x, int y, String text, int rotation, int height, int width, boolean bold, boolean reverse ) {
		 printer.drawText( x, y, text, rotation, height, width, bold, reverse );		
	}
	
	/**
	 * The name differs here: this calls the printer's connectEx, not connect.
	 */
	public boolean connectEX( String type, String address ) {
    	return printer.connectEx( type, address );		
	}
	
	public void disconnect() {
		printer.disconnect();
	}
	
	public void drawBarCode( int x, int y, String str, int type, int height, int width, int barheight ) {
		printer.drawBarCode(x, y, str, type, height, width, barheight );
	}
	
	public void drawBox( int x, int y, int xend, int yend, int lineWidth ) {
		printer.drawBox( x, y, xend, yend, lineWidth );
	}
	
	public void drawGraphic( int x, int y, int mulHeight, int mulWidth, Bitmap bm ) {
		printer.drawGraphic( x, y, mulHeight, mulWidth, bm );
	}

	/**
	 * Parameter order is width then height here, whereas drawGraphic takes its height multiplier
	 * before its width multiplier.
	 */
	public void drawGraphic2( int x, int y, int width, int height, Bitmap bm ) {
		printer.drawGraphic2( x, y, width, height, bm );
	}
	
	public void drawLine( int x, int y, int width, int height, int lineWidth, boolean solid ) {
		printer.drawLine( x, y, width, height, lineWidth, solid );
	}
	
	public void drawQrCode( int x, int y, String text, int model, int unitWidth, int rotation ) {
		printer.drawQrCode( x, y, text, model, unitWidth, rotation );
	}
	
	public void feed() {
		printer.feed();
	}

	public boolean isConnected() {
		return printer.isConnected();
	}
	
	public void pageSetup(int width, int height) {
		printer.pageSetup(width, height);
	}
	
	/**
	 * Returns the printer's string result unchanged; its meaning comes from CpclCommandPrinter.
	 */
	public String print(int copies, int offset) {
    	return printer.print(copies, offset);
	}

	public String printerStatus() {
		return printer.printerStatus();
	}

	public String printerType() {
		return printer.printerType();
	}
}
