/*
 * Holds the extraction screen's state as bean properties. Every setter stores the new value and
 * then fires a change event carrying the old one, which lets the handler react; for example, it
 * reloads the offered programs when the context changes. The handler sets the two table models in
 * its afterInit, once the UI is built, so both are null before that.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.ui.swing.content.extraction.filters.ExtractionsFiltersUIModel;
import fr.lorlerex.reefdb.ui.swing.content.extraction.list.ExtractionsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the extraction screen: the search criteria (the working context, which narrows the
 * programs offered, an extraction, a program), and the models of the extractions table, which
 * makes it modified and valid, and of the filters table.
 */
public class ExtractionUIModel extends AbstractReefDbUIModel {

    /**
     * These property names go to firePropertyChange and are what listeners subscribe to; the
     * handler listens on PROPERTY_CONTEXT, so renaming one silently cuts that link.
     */
    public static final String PROPERTY_CONTEXT = "context";

    public static final String PROPERTY_EXTRACTION = "extraction";

    public static final String PROPERTY_PROGRAM = "program";

    public static final String PROPERTY_EXTRACTIONS_TABLE_U_I_MODEL = "extractionsTableUIModel";

    public static final String PROPERTY_EXTRACTIONS_FILTERS_U_I_MODEL = "extractionsFiltersUIModel";

    private ContextDTO context;

    private ExtractionDTO extraction;

    private ProgramDTO program;

    /**
     * Taken from the extractions table UI. The screen's modify and valid state follow this model,
     * and SaveAction reads its rows and removed beans.
     */
    private ExtractionsTableUIModel extractionsTableUIModel;

    private ExtractionsFiltersUIModel extractionsFiltersUIModel;

    public ContextDTO getContext() {
        return context;
    }

    public void setContext(ContextDTO context) {
        ContextDTO oldValue = this.context;
        this.context = context;
        // The event is fired after the assignment because the handler's listener calls
        // loadPrograms, which reads getContext(); firing first would load the programs of the old
        // context.
        firePropertyChange(PROPERTY_CONTEXT, oldValue, context);
    }

    public ExtractionDTO getExtraction() {
        return extraction;
    }

    public void setExtraction(ExtractionDTO extraction) {
        ExtractionDTO oldValue = this.extraction;
        this.extraction = extraction;
        firePropertyChange(PROPERTY_EXTRACTION, oldValue, extraction);
    }

    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = this.program;
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }

    public ExtractionsTableUIModel getExtractionsTableUIModel() {
        return extractionsTableUIModel;
    }

    public void setExtractionsTableUIModel(ExtractionsTableUIModel extractionsTableUIModel) {
        ExtractionsTableUIModel oldValue = this.extractionsTableUIModel;
        this.extractionsTableUIModel = extractionsTableUIModel;
        firePropertyChange(PROPERTY_EXTRACTIONS_TABLE_U_I_MODEL, oldValue, extractionsTableUIModel);
    }

    public ExtractionsFiltersUIModel getExtractionsFiltersUIModel() {
        return extractionsFiltersUIModel;
    }

    public void setExtractionsFiltersUIModel(ExtractionsFiltersUIModel extractionsFiltersUIModel) {
        ExtractionsFiltersUIModel oldValue = this.extractionsFiltersUIModel;
        this.extractionsFiltersUIModel = extractionsFiltersUIModel;
        firePropertyChange(PROPERTY_EXTRACTIONS_FILTERS_U_I_MODEL, oldValue, extractionsFiltersUIModel);
    }
}
