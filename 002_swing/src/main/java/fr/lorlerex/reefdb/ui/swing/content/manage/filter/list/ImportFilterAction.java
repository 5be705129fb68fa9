/*
 * Imports filters. prepareAction asks for a file to open and keeps it in a field; doAction then
 * asks the context service for the filters of the list's filter type in that file and adds each as
 * a new row.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.list;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

import static org.nuiton.i18n.I18n.t;

/**
 * Adds to the list, as new filters (stored on Save), the filters of the list's type written in a
 * file the user chooses.
 */
public class ImportFilterAction extends AbstractReefDbAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    private File file;

    public ImportFilterAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(t("reefdb.filter.filterList.import.tip"));
        // Cancelling or closing the dialog returns false; unlike export, no table selection is
        // needed.
        if (chooser.showOpenDialog((Component) getUI()) != JFileChooser.APPROVE_OPTION) {
            return false;
        }
        file = chooser.getSelectedFile();
        return true;
    }

    @Override
    public void doAction() {
        // An empty result adds no row.
        for (FilterDTO filter : getContext().getContextService().importFilters(file, getModel().getFilterTypeId())) {
            getModel().addNewRow(filter);
        }
    }
}
