/*
 * Runnable that copies the description of the holder's inputItem into the holder's desc TextView
 * when run, so the update can be deferred or posted to a handler.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

public final class DescUpdateRunnable implements Runnable {
                        public final ChangeOrderImplPage holder;

                        public DescUpdateRunnable(ChangeOrderImplPage holder) {
                            this.holder = holder;
                        }

                        @Override
                        public final void run() {
                            holder.desc.setText(holder.inputItem.getDesc());
                        }
                    }
