/*
 * prepareAction asks for a file with an open dialog; doAction reads contexts from it through the
 * context service and adds a table row for each. No selection is needed.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

import static org.nuiton.i18n.I18n.t;

/**
 * Adds to the table, as new contexts with new filters (stored on Save), the contexts written in
 * a file the user chooses.
 */
public class ImportContextAction extends AbstractReefDbAction<ManageContextsListTableUIModel, ManageContextsListTableUI, ManageContextsListTableUIHandler> {

    /**
     * Set by prepareAction, read by doAction.
     */
    private File file;

    public ImportContextAction(ManageContextsListTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(t("reefdb.context.contextsList.import.tip"));
        // Anything but approval stops the action before any reading.
        if (chooser.showOpenDialog((Component) getUI()) != JFileChooser.APPROVE_OPTION) {
            return false;
        }
        file = chooser.getSelectedFile();
        return true;
    }

    @Override
    public void doAction() {
        // Rows are added in the order the service returns the contexts.
        for (ContextDTO context : getContext().getContextService().importContexts(file)) {
            getModel().addNewRow(context);
        }
    }
}
