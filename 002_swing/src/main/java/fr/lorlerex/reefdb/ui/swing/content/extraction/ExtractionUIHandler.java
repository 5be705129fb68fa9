package fr.lorlerex.reefdb.ui.swing.content.extraction;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.content.extraction.list.ExtractionsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.List;
import java.util.stream.Collectors;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the extraction screen: the working context narrows the programs offered to the
 * search, the search fills the extractions table (copies of the stored extractions, edited apart
 * from them until Save), and the selected extraction's filters fill the filters table. The
 * screen is modified and valid as its extractions table is.
 */
public class ExtractionUIHandler extends AbstractReefDbUIHandler<ExtractionUIModel, ExtractionUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(ExtractionUIHandler.class);

    @Override
    public void beforeInit(ExtractionUI ui) {
        super.beforeInit(ui);
        // Must be in place before afterInit, which reads it through getModel().
        ui.setContextValue(new ExtractionUIModel());
    }

    @Override
    public void afterInit(ExtractionUI ui) {
        initUI(ui);
        ExtractionUIModel model = getModel();
        ExtractionsTableUIModel tableModel = ui.getExtractionsTable().getModel();
        model.setExtractionsTableUIModel(tableModel);
        model.setExtractionsFiltersUIModel(ui.getFiltersTable().getModel());
        // The screen's modify flag follows the extractions table's.
        listenModelModify(tableModel);
        // Revalidates the screen whenever the table's validity changes, so the screen's valid
        // stays in step with the table.
        tableModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> getValidator().doValidate());
        // With no single selected row the value is null, and showFilters then empties the filters
        // table.
        tableModel.addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_SINGLE_SELECTED_ROW,
                event -> ui.getFiltersTable().getHandler().showFilters(tableModel.getSingleSelectedRow()));

        ui.getContextComboBox().setData(getContext().getContextService().getContexts());
        ui.getContextComboBox().setSelectedItem(getContext().getContextService().getActiveContext());
        // The listener only catches later context changes, so the first program load is done by
        // hand just below.
        model.addPropertyChangeListener(ExtractionUIModel.PROPERTY_CONTEXT, event -> loadPrograms());
        loadPrograms();
        loadExtractions();

        registerValidators(getValidator());
        listenValidatorValid(getValidator(), model);
    }

    public SwingValidator<ExtractionUIModel> getValidator() {
        return getUI().getValidator();
    }

    /** Offers the stored extractions to the search. */
    public void loadExtractions() {
        getUI().getSelectExtractionCombo().setData(getContext().getExtractionService().getExtractions());
    }

    /** Offers the programs to the search, those the context's program filter keeps when it has one. */
    private void loadPrograms() {
        List<ProgramDTO> programs = getContext().getProgramStrategyService().getPrograms(StatusFilter.ACTIVE);
        List<?> kept = getContext().getContextService().getFilteredElements(getModel().getContext(), FilterTypeValues.PROGRAM);
        // Null means the context has no program filter and all active programs are offered; an
        // empty list offers none.
        if (kept != null) {
            // Matches by id; each kept element must be a ReefDbBean.
            List<Integer> keptIds = kept.stream().map(element -> ((ReefDbBean) element).getId()).collect(Collectors.toList());
            programs = programs.stream().filter(program -> keptIds.contains(program.getId())).collect(Collectors.toList());
        }
        getUI().getSelectProgramCombo().setData(programs);
    }

    @Override
    public boolean quitUI() {
        // Any failure is logged and the screen stays (false).
        try {
            return new QuitScreenAction<>(this, false, SaveAction.class).prepareAction();
        } catch (Exception e) {
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
