package com.ixbezo.washsystem.ui.MakeOrder;

public final class BedUpdateRunnable implements Runnable {
                        public final ChangeOrderImplPage.BedEditCallback holder;

                        public BedUpdateRunnable(ChangeOrderImplPage.BedEditCallback holder) {
                            this.holder = holder;
                        }

                        @Override
                        public final void run() {
                            holder.owner.bedEdit.setText(holder.owner.inputItem.getBed());
                        }
                    }
