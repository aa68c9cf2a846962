/*
 * Abstract row type for chemical usage lists, combining ChemicaUsageModel with ChemicalUsable and
 * adding nothing.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.model.model.ChemicalUsable;

public abstract class ChemicalUsageItem extends ChemicaUsageModel implements ChemicalUsable {
}
