/*
 * Exports the selected filters. prepareAction asks for the target file and keeps it in a field;
 * doAction then passes that file, with the beans of the selected rows, to the context service.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.list;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.awt.Component;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFileChooser;

import static org.nuiton.i18n.I18n.t;

/**
 * Writes the selected filters to a file the user chooses.
 */
public class ExportFilterAction extends AbstractReefDbAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    private File file;

    public ExportFilterAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        // With nothing selected it returns false before any dialog is shown.
        if (getModel().getSelectedRows().isEmpty()) {
            return false;
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(t("reefdb.filter.filterList.export.tip"));
        // Cancelling or closing the dialog returns false and leaves the file field unchanged.
        if (chooser.showSaveDialog((Component) getUI()) != JFileChooser.APPROVE_OPTION) {
            return false;
        }
        file = chooser.getSelectedFile();
        return true;
    }

    @Override
    public void doAction() {
        // Reads the selection again, so the rows exported are those selected when doAction runs.
        List<FilterDTO> filters = getModel().getSelectedRows().stream().map(FilterListRowModel::getBean).collect(Collectors.toList());
        getContext().getContextService().exportFilters(file, filters);
    }
}
