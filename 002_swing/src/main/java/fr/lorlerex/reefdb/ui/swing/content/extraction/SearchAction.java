package fr.lorlerex.reefdb.ui.swing.content.extraction;

import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;

import java.util.List;

/**
 * Finds the extractions that meet the search criteria and shows them in the extractions table.
 * Unsaved changes of the shown extractions are saved or dropped first, as the user answers.
 */
public class SearchAction extends AbstractReefDbAction<ExtractionUIModel, ExtractionUI, ExtractionUIHandler> {

    private List<ExtractionDTO> extractions;

    public SearchAction(ExtractionUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Unsaved changes are saved or dropped as the user answers; false stops the search and
        // keeps the table.
        return new QuitScreenAction<>(getHandler(), false, SaveAction.class).prepareAction();
    }

    @Override
    public void doAction() {
        // Kept in the field and only shown in postSuccessAction.
        extractions = getContext().getExtractionService().getExtractions(getModel().getExtraction(), getModel().getProgram());
    }

    @Override
    public void postSuccessAction() {
        getModel().getExtractionsTableUIModel().setBeans(extractions);
        // The new rows replace any edited ones, so the screen starts unmodified.
        getModel().setModify(false);
    }
}
