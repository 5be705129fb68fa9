/*
 * Builds the analysis instruments search menu. The base is told the referential type, beforeInit
 * puts a new menu model in the UI context, and afterInit fills the local, status and name combos.
 * A search keeps an instrument only if it matches the chosen one, and clearing the criteria resets
 * that choice to null.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the analysis instruments search menu: by local or national, status and analysis
 * instrument.
 */
public class AnalysisInstrumentsMenuUIHandler extends AbstractReferentialMenuUIHandler<AnalysisInstrumentDTO, AnalysisInstrumentsMenuUIModel, AnalysisInstrumentsMenuUI> {

    public AnalysisInstrumentsMenuUIHandler() {
        super(AnalysisInstrumentDTO.class);
    }

    @Override
    public void beforeInit(AnalysisInstrumentsMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new AnalysisInstrumentsMenuUIModel());
    }

    @Override
    public void afterInit(AnalysisInstrumentsMenuUI ui) {
        super.afterInit(ui);
        ui.getLocalCombo().setData(getContext().getReferentialService().getBooleanValues());
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        ui.getNameCombo().setData(getReferentials());
    }

    @Override
    protected boolean accept(AnalysisInstrumentDTO analysisInstrument) {
        // A null choice is handed to matches as it stands; what it then keeps is decided by the
        // base.
        return matches(analysisInstrument, getModel().getAnalysisInstrument());
    }

    @Override
    protected void clearCriteria() {
        getModel().setAnalysisInstrument(null);
    }
}
