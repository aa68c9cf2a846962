package com.ixbezo.washsystem.ui;

public class JijianListInput {



    /**
     * Implemented by models that carry a process id and can refuse a submit based on the summed
     * quantity.
     */
    public static interface ModelJijianable {
        public int processId();

        // Validates the total quantity before submitting
        public boolean checkBeforeSumbit(int sumQuantity);
    }
}
