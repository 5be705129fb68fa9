package fr.lorlerex.reefdb.ui.swing.content.observation.survey;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.ErrorDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the survey details tab: the locations, programs and campaigns offered, the depth
 * values, positioning systems and users (the observers, chosen in a double list while the survey
 * is editable, else listed), the recorder department and precision of the positioning shown
 * read-only. The tab is valid with the details a survey needs. A detail failing control rules
 * shows their messages on its editor.
 */
public class SurveyDetailsTabUIHandler extends AbstractReefDbUIHandler<SurveyDetailsTabUIModel, SurveyDetailsTabUI> {

    @Override
    public void beforeInit(SurveyDetailsTabUI ui) {
        super.beforeInit(ui);
        SurveyDetailsTabUIModel model = new SurveyDetailsTabUIModel();
        ObservationUIModel observation = ui.getContextValue(ObservationUIModel.class);
        // The model gets its survey and editability before it goes into the context, so the
        // editors built afterwards read them.
        model.setSurvey(observation.getSurvey());
        model.setEditable(observation.isEditable());
        ui.setContextValue(model);
    }

    @Override
    public void afterInit(SurveyDetailsTabUI ui) {
        initUI(ui);
        SurveyDetailsTabUIModel model = getModel();
        initCombo(ui.getLocationCombo(), getContext().getReferentialService().getLocations(StatusFilter.ACTIVE));
        initCombo(ui.getProgramCombo(), getContext().getProgramStrategyService().getPrograms(StatusFilter.ACTIVE));
        initCombo(ui.getCampaignCombo(), getContext().getCampaignService().getCampaigns());
        ui.getProfondeurEditor().setData(getContext().getReferentialService().getDepthValues());
        ui.getSelectionPositionnementCombo().setData(getContext().getReferentialService().getPositioningSystems());

        // This is the survey's own observers list.
        List<PersonDTO> observers = model.getSelectedObservers();
        ui.getObserversDoubleList().setUniverse(getContext().getReferentialService().getReferentials(PersonDTO.class, StatusFilter.ACTIVE));
        ui.getObserversDoubleList().setSelected(observers);
        // The read-only list gets a copy of the observers taken at init. It is only shown while
        // the survey is not editable, when the double list cannot change them.
        ui.getObserversList().setListData(observers.toArray(new PersonDTO[0]));
        ui.getObserversList().setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // Each person is shown as ExtendedComboBox's text, the same as in the combos.
                return super.getListCellRendererComponent(list, ExtendedComboBox.toText(value), index, isSelected, cellHasFocus);
            }
        });
        // An editable survey gets the double list; otherwise the read-only list is shown.
        ui.getObserversPanelLayout().setSelected(model.isEditable() ? "observersDoubleList" : "observersList");

        // Without a department the recorder field is left as it is.
        if (model.getSurvey().getDepartment() != null) {
            ui.getInputSaisisseur().setText(ExtendedComboBox.toText(model.getSurvey().getDepartment()));
        }
        ui.getSelectionPrecisionLabel().setText(model.getPositioningPrecision());
        // The precision label follows every change of positioning system.
        model.addPropertyChangeListener(SurveyDetailsTabUIModel.PROPERTY_POSITIONING, event -> ui.getSelectionPrecisionLabel().setText(model.getPositioningPrecision()));

        // Validators are registered once the editors hold the survey's values.
        registerValidators(getValidator());
        listenValidatorValid(getValidator(), model);
        // Reset last, so that filling the editors does not leave the tab modified.
        model.setModify(false);
    }

    public SwingValidator<SurveyDetailsTabUIModel> getValidator() {
        return getUI().getValidator();
    }

    /** Shows on the editor of each detail the messages of the control rules it fails (none when it fails none). */
    public void showControlErrors(List<ErrorDTO> errors) {
        // Only these five details show messages. An error on any other property is not shown here.
        Map<String, JComponent> editors = new LinkedHashMap<>();
        editors.put(SurveyDTO.PROPERTY_NAME, getUI().getMnemoniqueEditor());
        editors.put(SurveyDTO.PROPERTY_DATE, getUI().getDateEditor().getEditor());
        editors.put(SurveyDTO.PROPERTY_LOCATION, getUI().getLocationCombo());
        editors.put(SurveyDTO.PROPERTY_CAMPAIGN, getUI().getCampaignCombo());
        editors.put(SurveyDTO.PROPERTY_COMMENT, getUI().getCommentaireGeneral());
        editors.forEach((property, editor) -> {
            // Several messages on one detail are joined, e.g. "Date missing; Date in the future".
            String message = errors.stream().filter(error -> property.equals(error.getPropertyName())).map(ErrorDTO::getMessage).collect(Collectors.joining("; "));
            // An empty message removes the tooltip, so a detail that now passes shows nothing.
            editor.setToolTipText(message.isEmpty() ? null : message);
        });
    }

    /** Fills the combo; its action button (showing all the items) has nothing more to show here. */
    private static <B> void initCombo(ExtendedComboBox<B> combo, List<B> items) {
        combo.setData(items);
        // The combo's action button is disabled.
        combo.setActionEnabled(false);
    }
}
