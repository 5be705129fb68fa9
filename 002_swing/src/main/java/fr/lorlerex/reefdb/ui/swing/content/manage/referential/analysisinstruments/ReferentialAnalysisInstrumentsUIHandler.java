/*
 * Wires the analysis instruments screen. beforeInit puts a new screen model in the UI context,
 * then afterInit hands the local, menu and national models to the shared initReferentialUI. The
 * validator and the save action class given here are what the base uses to validate and to ask
 * before leaving with unsaved changes.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments;

import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local.AnalysisInstrumentsLocalUIModel;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the analysis instruments screen: the menu's searches fill its national and local
 * tables; Save follows the local table's changes and validity.
 */
public class ReferentialAnalysisInstrumentsUIHandler extends AbstractReferentialUIHandler<AnalysisInstrumentDTO, AnalysisInstrumentsLocalUIModel, ReferentialAnalysisInstrumentsUIModel, ReferentialAnalysisInstrumentsUI> {

    @Override
    public void beforeInit(ReferentialAnalysisInstrumentsUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ReferentialAnalysisInstrumentsUIModel());
    }

    @Override
    public void afterInit(ReferentialAnalysisInstrumentsUI ui) {
        // The menu is reached through the local panel; a national model is passed, not null, so
        // each search fills both tables.
        initReferentialUI(ui, ui.getReferentialAnalysisInstrumentsLocalUI().getModel(), ui.getReferentialAnalysisInstrumentsLocalUI().getMenuUI().getModel(), ui.getReferentialAnalysisInstrumentsNationalUI().getModel());
    }

    @Override
    public SwingValidator<ReferentialAnalysisInstrumentsUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    protected Class<?> getSaveActionClass() {
        return SaveAction.class;
    }
}
