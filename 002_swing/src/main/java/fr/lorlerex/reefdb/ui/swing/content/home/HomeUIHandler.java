/*
 * Wires the home screen: afterInit shares the surveys and operations table models with the home
 * model, relays selection, validity and control results between them, fills the criteria combos
 * and loads the campaign, program and location lists narrowed by the context. Selecting a survey
 * hands it to the operations table, and edits there revalidate that survey. A context change
 * reloads the narrowed lists through load, while a combo's action swaps in the full list through
 * unfilter. Closing asks quitUI first.
 */
package fr.lorlerex.reefdb.ui.swing.content.home;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.service.ContextService;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.content.home.survey.SurveysTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the home screen: the working context narrows the campaigns, programs and
 * locations offered to the search (each combo's action button shows them all again), the search
 * fills the surveys table, and the selected survey's operations fill the operations table.
 */
public class HomeUIHandler extends AbstractReefDbUIHandler<HomeUIModel, HomeUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(HomeUIHandler.class);

    @Override
    public void beforeInit(HomeUI ui) {
        super.beforeInit(ui);
        // Set in beforeInit, so the model already exists when afterInit reads it through getModel.
        ui.setContextValue(new HomeUIModel());
    }

    @Override
    public void afterInit(HomeUI ui) {
        initUI(ui);
        getContext().clearObservationPrelevementsIds();
        HomeUIModel model = getModel();

        // The home model stores the tables' own model instances, so every listener added below
        // acts on the same objects the tables display; these two calls must come first.
        model.setSurveysTableUIModel(ui.getSurveysTable().getModel());
        model.setOperationsTableUIModel(ui.getOperationsTable().getModel());
        listenModelModify(model.getSurveysTableUIModel());
        listenModelModify(model.getOperationsTableUIModel());
        // A change in the surveys table's validity reruns the screen validator, so the screen's
        // state follows the table.
        model.getSurveysTableUIModel().addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> getValidator().doValidate());
        // The shown survey is revalidated before the screen validator runs, so the survey row
        // reflects its operations when the screen state is computed.
        model.getOperationsTableUIModel().addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> {
            if (model.getOperationsTableUIModel().getSurvey() != null) {
                model.getSurveysTableUIModel().validate(model.getOperationsTableUIModel().getSurvey());
            }
            getValidator().doValidate();
        });
        // Whatever getSingleSelectedRow returns, null included when no single row is selected,
        // becomes the operations table's survey.
        model.getSurveysTableUIModel().addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_SINGLE_SELECTED_ROW,
                event -> model.getOperationsTableUIModel().setSurvey(model.getSurveysTableUIModel().getSingleSelectedRow()));

        // the changed surveys are controlled by the control rules: Save lets through those failing only non-blocking rules
        model.getSurveysTableUIModel().setControl(getContext().getRuleService()::controlSurvey);
        // Later control results are copied on each change; the direct call below sets the starting
        // value, which no event would deliver.
        model.getSurveysTableUIModel().addPropertyChangeListener(SurveysTableUIModel.PROPERTY_CONTROL_VALID,
                event -> model.setControlValid(model.getSurveysTableUIModel().isControlValid()));
        model.setControlValid(model.getSurveysTableUIModel().isControlValid());
        // Any change in the operations JTable, not only a validity change, revalidates the survey
        // shown there, when there is one.
        ui.getOperationsTable().getOperationTable().getModel().addTableModelListener(event -> {
            if (model.getOperationsTableUIModel().getSurvey() != null) {
                model.getSurveysTableUIModel().validate(model.getOperationsTableUIModel().getSurvey());
            }
        });

        ui.getContextCombobox().setData(getContext().getContextService().getContexts());
        ui.getContextCombobox().setSelectedItem(getContext().getContextService().getActiveContext());
        ui.getStateCombo().setData(getContext().getObservationService().getStates());
        ui.getShareCombo().setData(getContext().getObservationService().getSynchronizationStatuses());
        ui.getSearchDateCombo().setData(getContext().getObservationService().getSearchDates());
        // Registered before the first load, so every later context change reloads the three lists
        // and recomputes their filtered flags.
        model.addPropertyChangeListener(HomeUIModel.PROPERTY_CONTEXT, event -> loadFilteredLists());
        loadFilteredLists();
        // Choosing the combo's action puts back the full list and clears the flag; a later context
        // change narrows the list again.
        ui.getCampaignCombo().addActionListener(event -> unfilter(ui.getCampaignCombo(), getContext().getCampaignService().getCampaigns(), model::setCampaignsFiltered));
        // Programs and locations are limited to active ones both when narrowed and when shown in
        // full, since getPrograms and getLocations serve both paths.
        ui.getProgramCombo().addActionListener(event -> unfilter(ui.getProgramCombo(), getPrograms(), model::setProgramsFiltered));
        ui.getLocationCombo().addActionListener(event -> unfilter(ui.getLocationCombo(), getLocations(), model::setLocationsFiltered));

        registerValidators(getValidator());
        listenValidatorValid(getValidator(), model);
        // Reset last, so the setters and loads run during setup do not leave the screen marked as
        // modified.
        model.setModify(false);
    }

    public SwingValidator<HomeUIModel> getValidator() {
        return getUI().getValidator();
    }

    private List<?> getPrograms() {
        return getContext().getProgramStrategyService().getPrograms(StatusFilter.ACTIVE);
    }

    private List<?> getLocations() {
        return getContext().getReferentialService().getLocations(StatusFilter.ACTIVE);
    }

    /** Fills the campaign, program and location combos, narrowed by the context's filters. */
    private void loadFilteredLists() {
        HomeUIModel model = getModel();
        model.setCampaignsFiltered(load(getUI().getCampaignCombo(), getContext().getCampaignService().getCampaigns(), FilterTypeValues.CAMPAIGN));
        model.setProgramsFiltered(load(getUI().getProgramCombo(), getPrograms(), FilterTypeValues.PROGRAM));
        model.setLocationsFiltered(load(getUI().getLocationCombo(), getLocations(), FilterTypeValues.LOCATION));
    }

    /**
     * Fills the combo with the items the context's filter of the given type keeps.
     *
     * @return whether the context has such a filter
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean load(ExtendedComboBox combo, List<?> items, FilterTypeValues filterType) {
        ContextService contextService = getContext().getContextService();
        // A null result means the context has no filter of this type: the combo gets the full list
        // and the flag is false.
        List<?> kept = contextService.getFilteredElements(getModel().getContext(), filterType);
        if (kept == null) {
            combo.setData(items);
            return false;
        }
        // Items are matched by id, not by object identity. Example: items with ids 1, 2 and 3 and
        // kept ids 2 and 3 leave items 2 and 3. An empty filter is not the same as no filter: it
        // empties the combo and still returns true.
        List<Integer> keptIds = kept.stream().map(element -> ((ReefDbBean) element).getId()).collect(Collectors.toList());
        combo.setData(items.stream().filter(item -> keptIds.contains(((ReefDbBean) item).getId())).collect(Collectors.toList()));
        return true;
    }

    /** Shows all the items in the combo: the context's filter no longer applies to it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void unfilter(ExtendedComboBox combo, List<?> items, Consumer<Boolean> setFiltered) {
        // The currently chosen criterion is left as it is; only the offered list and the flag
        // change.
        combo.setData(items);
        setFiltered.accept(false);
    }

    @Override
    public boolean quitUI() {
        try {
            // Only the prepare stage of the quit action runs here, with SaveAction as its save
            // action; its result says whether the screen may close.
            return new QuitScreenAction<>(this, false, SaveAction.class).prepareAction();
        } catch (Exception e) {
            // On any failure the error is logged and false keeps the screen open.
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
