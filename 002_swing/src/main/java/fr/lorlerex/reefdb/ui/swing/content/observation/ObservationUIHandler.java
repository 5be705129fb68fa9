package fr.lorlerex.reefdb.ui.swing.content.observation;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.ErrorDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.SurveyDetailsTabUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JTabbedPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the observation screen: it edits, in its tabs, the survey chosen on the home
 * screen (a copy of the stored one, editable until it is validated). The screen is modified as
 * its tabs are; a change of the survey's program, location or date shows the PMFMs of the
 * strategy that applies then. Whenever its values change, the survey is controlled by the control
 * rules: the messages of the rules it fails show on the values they check, and the screen is valid
 * when its tabs are and it fails no rule (controlValid when it fails no blocking one).
 */
public class ObservationUIHandler extends AbstractReefDbUIHandler<ObservationUIModel, ObservationUI> implements CloseableUI {

    /**
     * Tab indices, in the same order as the titles set in afterInit.
     */
    public static final int SURVEY_DETAILS_TAB = 0;

    public static final int SURVEY_MEASUREMENTS_TAB = 1;

    public static final int OPERATION_MEASUREMENTS_TAB = 2;

    public static final int PHOTOS_TAB = 3;

    private static final Log LOG = LogFactory.getLog(ObservationUIHandler.class);

    /**
     * Shows the observation screen, on the given tab, for the survey chosen in the context, in
     * place of the shown screen when that one lets itself be closed.
     */
    public static void showObservation(ReefDbUIContext context, int tabIndex) {
        ReefDbMainUIHandler mainHandler = context.getMainUI().getHandler();
        // When the shown screen refuses to close, the observation screen is not opened.
        if (mainHandler.closeScreen()) {
            mainHandler.showScreen(new ObservationUI(context.getMainUI(), tabIndex));
        }
    }

    @Override
    public void beforeInit(ObservationUI ui) {
        super.beforeInit(ui);
        ObservationUIModel model = new ObservationUIModel();
        SurveyDTO survey = getContext().getObservationService().getSurvey(getContext().getObservationSurveyId());
        model.setSurvey(survey);
        // A survey with a validation date is shown read-only.
        model.setEditable(survey.getValidationDate() == null);
        ui.setContextValue(model);
    }

    @Override
    public void afterInit(ObservationUI ui) {
        initUI(ui);
        ObservationUIModel model = getModel();
        JTabbedPane tabs = ui.getObservationTabbedPane();
        String[] titles = {"reefdb.survey.details.title", "reefdb.survey.measurement.title", "reefdb.samplingOperation.measurement.title", "reefdb.photo.title"};
        for (int i = 0; i < titles.length; i++) {
            tabs.setTitleAt(i, t(titles[i]));
        }

        for (AbstractReefDbUIModel tabModel : getTabModels()) {
            // A change in any tab marks the screen modified, and any change in a tab's validity
            // recomputes the screen's.
            listenModelModify(tabModel);
            tabModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> updateValid());
        }
        // the survey's values change in its details and in its measurement tables
        ui.getSurveyDetailsTabUI().getModel().addPropertyChangeListener(event -> updateValid());
        for (AbstractReefDbTableUIHandler<?, ?, ?, ?> table : Arrays.<AbstractReefDbTableUIHandler<?, ?, ?, ?>>asList(
                ui.getSurveyMeasurementsTabUI().getUngroupedTable().getHandler(), ui.getSurveyMeasurementsTabUI().getGroupedTable().getHandler(),
                ui.getOperationMeasurementsTabUI().getUngroupedTable().getHandler(), ui.getOperationMeasurementsTabUI().getGroupedTable().getHandler())) {
            // Every cell change in a measurements table reruns the rule control.
            table.getTable().getModel().addTableModelListener(event -> updateValid());
        }
        // Run once at start, so that valid and controlValid hold before any change is made.
        updateValid();

        SurveyDetailsTabUIModel details = ui.getSurveyDetailsTabUI().getModel();
        details.addPropertyChangeListener(event -> {
            // Only the program, location and date decide the label and which strategy's PMFMs
            // apply.
            if (Arrays.asList(SurveyDetailsTabUIModel.PROPERTY_PROGRAM, SurveyDetailsTabUIModel.PROPERTY_LOCATION, SurveyDetailsTabUIModel.PROPERTY_DATE)
                    .contains(event.getPropertyName())) {
                updateLabel();
                ui.getSurveyMeasurementsTabUI().getHandler().loadPmfms(model.getSurvey());
                ui.getOperationMeasurementsTabUI().getHandler().loadPmfms(model.getSurvey());
            }
        });
        updateLabel();
        tabs.setSelectedIndex(ui.getTabIndex());
        // Cleared last, so that building the tabs and the first control do not count as an edit.
        model.setModify(false);
    }

    private List<AbstractReefDbUIModel> getTabModels() {
        return Arrays.asList(getUI().getSurveyDetailsTabUI().getModel(), getUI().getSurveyMeasurementsTabUI().getModel(),
                getUI().getOperationMeasurementsTabUI().getModel(), getUI().getPhotosTabUI().getModel());
    }

    /**
     * Controls the survey, with the values of its tabs, by the control rules, and shows the
     * messages of those it fails on the values they check. The screen is valid when each of its
     * tabs is and the survey fails no rule, controlValid when each tab is and it fails no blocking
     * rule.
     */
    private void updateValid() {
        SurveyDTO survey = getModel().getSurvey();
        // The table values are written into the survey first, so the rules check what is on
        // screen, not the stored values.
        getUI().getSurveyMeasurementsTabUI().getHandler().writeMeasurements(survey);
        getUI().getOperationMeasurementsTabUI().getHandler().writeMeasurements(survey);
        List<ErrorDTO> errors = getContext().getRuleService().controlSurvey(survey);
        getUI().getSurveyDetailsTabUI().getHandler().showControlErrors(errors);
        getUI().getSurveyMeasurementsTabUI().getHandler().showControlErrors(errors);
        getUI().getOperationMeasurementsTabUI().getHandler().showControlErrors(errors);
        boolean tabsValid = getTabModels().stream().allMatch(AbstractReefDbUIModel::isValid);
        // Only blocking messages (isError) break controlValid, while any message breaks valid. For
        // example, a single warning gives controlValid true and valid false, and SaveAction still
        // allows the save.
        getModel().setControlValid(tabsValid && errors.stream().noneMatch(ErrorDTO::isError));
        getModel().setValid(tabsValid && errors.isEmpty());
    }

    /** Names the survey: its program, location and date. */
    private void updateLabel() {
        SurveyDTO survey = getModel().getSurvey();
        // Parts with empty text are dropped, so texts "A", "" and "B" give "A / B", not "A /  /
        // B".
        getModel().setObservationLabel(Stream.of(survey.getProgram(), survey.getLocation(), survey.getDate())
                .map(ExtendedComboBox::toText).filter(text -> !text.isEmpty()).collect(Collectors.joining(" / ")));
    }

    /** Stops the edition of a cell of the tables, keeping the edited value. */
    public void stopEditing() {
        // Called before reading the rows, so a value still held in a cell editor is committed
        // rather than lost.
        getUI().getSurveyMeasurementsTabUI().getUngroupedTable().getHandler().stopEditing();
        getUI().getSurveyMeasurementsTabUI().getGroupedTable().getHandler().stopEditing();
        getUI().getOperationMeasurementsTabUI().getUngroupedTable().getHandler().stopEditing();
        getUI().getOperationMeasurementsTabUI().getGroupedTable().getHandler().stopEditing();
        getUI().getPhotosTabUI().getHandler().stopEditing();
    }

    /** Writes the tabs' changes into the survey, then stores it. */
    public void save() {
        SurveyDTO survey = getModel().getSurvey();
        // The tables keep their edits until they are written here. The photos are written only on
        // save.
        getUI().getSurveyMeasurementsTabUI().getHandler().writeMeasurements(survey);
        getUI().getOperationMeasurementsTabUI().getHandler().writeMeasurements(survey);
        getUI().getPhotosTabUI().getHandler().writePhotos(survey);
        getContext().getObservationService().saveSurveys(Arrays.asList(survey));
    }

    /** After a save: nothing is modified any more. */
    public void clearModify() {
        // The details tab is reset before the measurement tables and photos, and the screen's own
        // flag is cleared last.
        getUI().getSurveyDetailsTabUI().getModel().fireUpdateDateChanged();
        getUI().getSurveyDetailsTabUI().getModel().setModify(false);
        getUI().getSurveyMeasurementsTabUI().getHandler().clearModify();
        getUI().getOperationMeasurementsTabUI().getHandler().clearModify();
        getUI().getPhotosTabUI().getModel().clearModify();
        getModel().setModify(false);
    }

    @Override
    public boolean quitUI() {
        try {
            // A true result lets the screen close.
            return new QuitScreenAction<>(this, false, SaveAction.class).prepareAction();
        } catch (Exception e) {
            // When preparing the quit throws, the error is logged and the screen stays open.
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
