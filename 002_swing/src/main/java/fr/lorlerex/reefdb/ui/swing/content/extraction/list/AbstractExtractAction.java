package fr.lorlerex.reefdb.ui.swing.content.extraction.list;

import fr.lorlerex.reefdb.service.ExtractionService;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Base of the actions of the extract combo: writes the data the selected extraction's filters
 * select, with the action's output, to a CSV file the user chooses.
 */
public abstract class AbstractExtractAction extends AbstractReefDbAction<ExtractionsTableUIModel, ExtractionsTableUI, ExtractionsTableUIHandler> {

    /**
     * Set by prepareAction and read by doAction, so prepareAction must run first.
     */
    private File file;

    protected AbstractExtractAction(ExtractionsTableUIHandler handler) {
        super(handler);
    }

    /** The output this action writes. */
    protected abstract ExtractionService.Output getOutput();

    /** The title of the file chooser. */
    protected abstract String getTitle();

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        // Extraction needs exactly one selected row; with none or several, nothing happens.
        if (getModel().getSingleSelectedRow() == null) {
            return false;
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(getTitle());
        // Cancelling or closing the chooser stops the action before any file is written.
        if (chooser.showSaveDialog(getUI()) != JFileChooser.APPROVE_OPTION) {
            return false;
        }
        file = chooser.getSelectedFile();
        return true;
    }

    @Override
    public void doAction() {
        // The same single selected row checked in prepareAction is extracted.
        getContext().getExtractionService().extract(getModel().getSingleSelectedRow().getBean(), getOutput(), file);
    }
}
