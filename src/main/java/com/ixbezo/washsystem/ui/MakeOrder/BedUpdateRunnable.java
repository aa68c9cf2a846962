/*
 * Runnable that copies the bed value of the holder's inputItem into the holder's bed TextView when
 * run, so the update can be deferred or posted to a handler.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

public final class BedUpdateRunnable implements Runnable {
                        public final ChangeOrderImplPage holder;

                        public BedUpdateRunnable(ChangeOrderImplPage holder) {
                            this.holder = holder;
                        }

                        @Override
                        public final void run() {
                            holder.bed.setText(holder.inputItem.getBed());
                        }
                    }
