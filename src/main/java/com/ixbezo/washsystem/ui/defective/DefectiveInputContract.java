/*
 * Marker interface with no members, implemented by DefectiveInputPage.
 */
package com.ixbezo.washsystem.ui.defective;

public interface DefectiveInputContract {
}
