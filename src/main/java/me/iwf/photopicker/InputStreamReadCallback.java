/*
 * Reports read progress as a byte count plus the expected total length.
 */
package me.iwf.photopicker;

public interface InputStreamReadCallback {
  void onRead(int bytesRead, long length);
}
