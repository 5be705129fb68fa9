/*
 * Holds the analysis instrument chosen in the search menu and fires a change under its property
 * name when it is set. It also names the filter type the base uses for this referential.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the analysis instruments search menu.
 */
public class AnalysisInstrumentsMenuUIModel extends AbstractReferentialMenuUIModel<AnalysisInstrumentDTO> {

    public static final String PROPERTY_ANALYSIS_INSTRUMENT = "analysisInstrument";

    /**
     * Null means no instrument is chosen; the menu handler's clearCriteria sets it back to null.
     */
    private AnalysisInstrumentDTO analysisInstrument;

    @Override
    public Integer getFilterTypeId() {
        return FilterTypeValues.ANALYSIS_INSTRUMENT.getFilterTypeId();
    }

    public AnalysisInstrumentDTO getAnalysisInstrument() {
        return analysisInstrument;
    }

    public void setAnalysisInstrument(AnalysisInstrumentDTO analysisInstrument) {
        AnalysisInstrumentDTO oldValue = this.analysisInstrument;
        this.analysisInstrument = analysisInstrument;
        firePropertyChange(PROPERTY_ANALYSIS_INSTRUMENT, oldValue, analysisInstrument);
    }
}
