package fr.lorlerex.reefdb.ui.swing.content.manage.program;

import fr.lorlerex.reefdb.service.ProgramStrategyService;
import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.locations.LocationsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.menu.ProgramsMenuUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.PmfmsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.ProgramsTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.ProgramsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies.StrategiesTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies.StrategiesTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.Arrays;
import java.util.stream.Collectors;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the programs screen: the menu's searches fill the programs table; the selected
 * program's strategies and locations, and the selected strategy's pmfms and periods at the
 * locations, are shown in the other tables, whose changes are the selected program's (it is then
 * modified, and valid when they are).
 */
public class ProgramsUIHandler extends AbstractReefDbUIHandler<ProgramsUIModel, ProgramsUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(ProgramsUIHandler.class);

    @Override
    public void beforeInit(ProgramsUI ui) {
        super.beforeInit(ui);
        // The screen's model is created here, before the components are built.
        ui.setContextValue(new ProgramsUIModel());
    }

    @Override
    public void afterInit(ProgramsUI ui) {
        initUI(ui);
        ProgramsUIModel model = getModel();
        ProgramsTableUIModel programsModel = ui.getProgramsTableUI().getModel();
        StrategiesTableUIModel strategiesModel = ui.getStrategiesTableUI().getModel();
        LocationsTableUIModel locationsModel = ui.getLocationsTableUI().getModel();
        PmfmsTableUIModel pmfmsModel = ui.getPmfmsTableUI().getModel();
        model.setProgramsTableUIModel(programsModel);
        model.setStrategiesTableUIModel(strategiesModel);
        model.setLocationsTableUIModel(locationsModel);
        model.setPmfmsTableUIModel(pmfmsModel);
        // Only the programs table's modify state is followed directly. Changes in the other tables
        // reach the screen by marking the selected program row below.
        listenModelModify(programsModel);
        for (AbstractReefDbUIModel tableModel : Arrays.asList(programsModel, strategiesModel, locationsModel, pmfmsModel)) {
            // Any table's validity change runs the screen validator again, so the screen is valid
            // only as far as all four tables are.
            tableModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> getValidator().doValidate());
        }

        // the menu's searches fill the programs table with copies of the programs, edited apart from the stored ones until Save
        ProgramsMenuUIModel menuModel = ui.getMenuUI().getModel();
        menuModel.addPropertyChangeListener(ProgramsMenuUIModel.PROPERTY_RESULTS, event -> {
            // Replacing the rows drops any unsaved edits, so the screen is reset to not modified.
            programsModel.setBeans(menuModel.getResults().stream().map(ProgramStrategyService::copy).collect(Collectors.toList()));
            model.setModify(false);
        });

        // the selected program's strategies and locations; the selected strategy's periods at the locations and pmfms
        programsModel.addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> {
            ProgramsTableRowModel programRow = programsModel.getSingleSelectedRow();
            // Without a selected program the strategies table is emptied and not editable.
            // Editability always follows the program row.
            strategiesModel.load(programRow == null ? null : programRow.getBean(), programRow != null && programRow.isEditable());
            // Runs after the strategies are reloaded, so locations and pmfms follow the new
            // strategy selection, or none.
            loadStrategy();
        });
        strategiesModel.addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> loadStrategy());

        // their changes are the selected program's
        for (AbstractReefDbUIModel tableModel : Arrays.asList(strategiesModel, locationsModel, pmfmsModel)) {
            tableModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_MODIFY, event -> {
                // Only a change to true is passed on, so clearing a table's modify flag leaves the
                // program row modified. With no selected program, nothing is marked.
                if (Boolean.TRUE.equals(event.getNewValue()) && programsModel.getSingleSelectedRow() != null) {
                    programsModel.getSingleSelectedRow().setModify(true);
                }
            });
        }
        strategiesModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> validateProgram());
        // A strategy's validity depends on its periods at the locations, so any change in the
        // locations table checks the strategies, and then the program, again.
        locationsModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> validateStrategies());
        locationsModel.addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_ROWS, event -> validateStrategies());

        registerValidators(getValidator());
        listenValidatorValid(getValidator(), model);
    }

    public SwingValidator<ProgramsUIModel> getValidator() {
        return getUI().getValidator();
    }

    /** Shows the periods at the locations and the pmfms of the selected strategy of the selected program. */
    private void loadStrategy() {
        ProgramsTableRowModel programRow = getModel().getProgramsTableUIModel().getSingleSelectedRow();
        StrategiesTableRowModel strategyRow = getModel().getStrategiesTableUIModel().getSingleSelectedRow();
        boolean editable = programRow != null && programRow.isEditable();
        // Locations need both the program (which locations) and the strategy (which periods),
        // while pmfms need only the strategy. Both are editable only when the program row is.
        getModel().getLocationsTableUIModel().load(programRow == null ? null : programRow.getBean(), strategyRow == null ? null : strategyRow.getBean(), editable);
        getModel().getPmfmsTableUIModel().load(strategyRow == null ? null : strategyRow.getBean(), editable);
    }

    /** Checks the strategies of the selected program again (their periods at the locations), then the program. */
    private void validateStrategies() {
        StrategiesTableUIModel strategiesModel = getModel().getStrategiesTableUIModel();
        // Every strategy row is checked again, not only the selected one, because removing a
        // location removes it from all strategies of the program.
        strategiesModel.getRows().forEach(strategiesModel::validate);
        // Repainted so the new row states are drawn at once.
        getUI().getStrategiesTableUI().getStrategiesTable().repaint();
        validateProgram();
    }

    /** Checks the selected program again (its strategies). */
    private void validateProgram() {
        ProgramsTableUIModel programsModel = getModel().getProgramsTableUIModel();
        // Nothing is checked when no program is selected.
        if (programsModel.getSingleSelectedRow() != null) {
            programsModel.validate(programsModel.getSingleSelectedRow());
            getUI().getProgramsTableUI().getProgramsTable().repaint();
        }
    }

    @Override
    public boolean quitUI() {
        try {
            return new QuitScreenAction<>(this, false, SaveAction.class).prepareAction();
        } catch (Exception e) {
            // Any failure is logged and false is returned.
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
