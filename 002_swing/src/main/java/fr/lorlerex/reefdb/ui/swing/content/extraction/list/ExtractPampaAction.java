package fr.lorlerex.reefdb.ui.swing.content.extraction.list;

import fr.lorlerex.reefdb.service.ExtractionService;

import static org.nuiton.i18n.I18n.t;

/**
 * Writes the data the selected extraction selects to a CSV file in the PAMPA columns.
 */
public class ExtractPampaAction extends AbstractExtractAction {

    public ExtractPampaAction(ExtractionsTableUIHandler handler) {
        super(handler);
    }

    @Override
    protected ExtractionService.Output getOutput() {
        // PAMPA output, passed by the base class to the extraction service.
        return ExtractionService.Output.PAMPA;
    }

    @Override
    protected String getTitle() {
        // The translated tip serves as the file chooser title.
        return t("reefdb.extraction.list.extract.pampa.tip");
    }
}
