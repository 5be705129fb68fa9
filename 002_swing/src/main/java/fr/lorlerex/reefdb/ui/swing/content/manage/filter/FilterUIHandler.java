package fr.lorlerex.reefdb.ui.swing.content.manage.filter;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.FilterElementUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.list.FilterListRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.list.FilterListUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;
import java.util.List;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of a filter screen: the filters list holds the filters of the screen's type; the
 * element panel shows the elements of the one selected, and the elements chosen there become
 * its elements. The screen is modified and valid as its list is.
 */
public class FilterUIHandler extends AbstractReefDbUIHandler<FilterUIModel, FilterUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(FilterUIHandler.class);

    /** Set while the element panel shows the selected filter's elements. */
    private boolean adjusting;

    @Override
    public void beforeInit(FilterUI ui) {
        super.beforeInit(ui);
        // Each screen gets its own model, put in the UI context before the components are
        // initialised.
        ui.setContextValue(new FilterUIModel());
    }

    @Override
    public void afterInit(FilterUI ui) {
        initUI(ui);
        FilterUIModel model = getModel();
        FilterListUIModel listModel = ui.getFilterListUI().getModel();
        // Set before loading, so the list loads only the filters of this screen's type.
        listModel.setFilterTypeId(ui.getFilterTypeId());
        ui.getFilterListUI().getHandler().loadFilters();
        model.setFilterListUIModel(listModel);
        // The screen's modified flag always follows the list's, both when it is set and when it is
        // cleared.
        listModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_MODIFY, event -> model.setModify(listModel.isModify()));
        // A change in the list's validity re-runs the screen validator, so the screen is valid
        // exactly when its list is.
        listModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> getValidator().doValidate());

        // the element panel shows the elements of the selected filter, and edits them
        listModel.addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> showElements(listModel.getSingleSelectedRow()));
        // Edits in the element panel become the selected filter's elements. The adjusting flag
        // skips the change fired by showElements itself, so merely selecting a filter never marks
        // it modified.
        ui.getFilterElementUI().getModel().addPropertyChangeListener(FilterElementUIModel.PROPERTY_ELEMENTS, event -> {
            FilterListRowModel row = listModel.getSingleSelectedRow();
            if (!adjusting && row != null) {
                // A copy, so that later panel edits do not share a list with the bean.
                row.getBean().setElements(new ArrayList<>(ui.getFilterElementUI().getModel().getElements()));
                row.setModify(true);
            }
        });
        // No row is selected at start, so the panel starts empty and disabled.
        showElements(null);

        registerValidators(getValidator());
        listenValidatorValid(getValidator(), model);
    }

    /** Shows the elements of the filter of the row in the element panel (none, not editable, without row). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showElements(FilterListRowModel row) {
        // Makes the elements listener ignore the change that setElements fires. The finally block
        // clears the flag even when setElements throws, so later edits are still recorded.
        adjusting = true;
        try {
            // Copied so the panel never edits the bean's own list. With no row, the panel gets an
            // empty list.
            List<ReefDbBean> elements = row == null ? new ArrayList<>() : new ArrayList<>(row.getBean().getElements());
            ((AbstractFilterElementUIHandler) getUI().getFilterElementUI().getHandler()).setElements(elements);
        } finally {
            adjusting = false;
        }
        // Only a selected filter's elements can be edited.
        getUI().getFilterElementUI().getFilterDoubleList().setEnabled(row != null);
    }

    public SwingValidator<FilterUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    public boolean quitUI() {
        try {
            // The quit action is given this screen's save action. Any exception is logged and
            // false is returned.
            return new QuitScreenAction<>(this, false, SaveAction.class).prepareAction();
        } catch (Exception e) {
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
