/*
 * prepareAction asks for a target file with a save dialog and keeps it in a field. doAction then
 * passes the beans of the selected rows, with that file, to the context service's export.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.awt.Component;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFileChooser;

import static org.nuiton.i18n.I18n.t;

/**
 * Writes the selected contexts, with their filters, to a file the user chooses.
 */
public class ExportContextAction extends AbstractReefDbAction<ManageContextsListTableUIModel, ManageContextsListTableUI, ManageContextsListTableUIHandler> {

    /**
     * Set by prepareAction, read by doAction.
     */
    private File file;

    public ExportContextAction(ManageContextsListTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        // With nothing selected no dialog opens.
        if (getModel().getSelectedRows().isEmpty()) {
            return false;
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(t("reefdb.context.contextsList.export.tip"));
        // Cancelling or closing the dialog stops the action.
        if (chooser.showSaveDialog((Component) getUI()) != JFileChooser.APPROVE_OPTION) {
            return false;
        }
        file = chooser.getSelectedFile();
        return true;
    }

    @Override
    public void doAction() {
        // Collects the selected rows' beans in the order the selection list gives them.
        List<ContextDTO> contexts = getModel().getSelectedRows().stream().map(ManageContextsListTableRowModel::getBean).collect(Collectors.toList());
        getContext().getContextService().exportContexts(file, contexts);
    }
}
