package fr.lorlerex.reefdb.ui.swing.content.extraction.list;

import fr.lorlerex.reefdb.service.ExtractionService;

import static org.nuiton.i18n.I18n.t;

/**
 * Writes the data the selected extraction selects to a complete CSV file.
 */
public class ExtractCompleteAction extends AbstractExtractAction {

    public ExtractCompleteAction(ExtractionsTableUIHandler handler) {
        super(handler);
    }

    @Override
    protected ExtractionService.Output getOutput() {
        // Complete output, passed by the base class to the extraction service.
        return ExtractionService.Output.COMPLETE;
    }

    @Override
    protected String getTitle() {
        // The translated tip serves as the file chooser title.
        return t("reefdb.extraction.list.extract.complete.tip");
    }
}
