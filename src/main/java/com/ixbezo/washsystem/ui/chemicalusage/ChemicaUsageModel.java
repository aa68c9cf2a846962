/*
 * Abstract base that joins selectable-item behaviour with the ChemicalUsable display contract,
 * adding no members of its own.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.ui.chemicalusage.model.ChemicalUsable;

public abstract class ChemicaUsageModel extends BaseSeletable implements ChemicalUsable {

}
