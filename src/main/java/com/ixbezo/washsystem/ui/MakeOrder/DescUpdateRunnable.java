package com.ixbezo.washsystem.ui.MakeOrder;

public final class DescUpdateRunnable implements Runnable {
                        public final ChangeOrderImplPage.DescEditCallback holder;

                        public DescUpdateRunnable(ChangeOrderImplPage.DescEditCallback holder) {
                            this.holder = holder;
                        }

                        @Override
                        public final void run() {
                            holder.owner.descEdit.setText(holder.owner.inputItem.getDesc());
                        }
                    }
