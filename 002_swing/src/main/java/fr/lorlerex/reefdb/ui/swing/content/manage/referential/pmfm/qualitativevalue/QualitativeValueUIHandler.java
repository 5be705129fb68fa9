package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.qualitativevalue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.service.ReferentialService;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the qualitative values dialog: it edits copies of a parameter's values, those of
 * a local parameter only; a value's name is required. Validate keeps the values, Cancel (or
 * closing the dialog) drops the changes.
 */
public class QualitativeValueUIHandler extends AbstractReferentialTableUIHandler<QualitativeValueDTO, QualitativeValueUIModel, QualitativeValueUI> {

    @Override
    public void beforeInit(QualitativeValueUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new QualitativeValueUIModel());
    }

    @Override
    public void afterInit(QualitativeValueUI ui) {
        super.afterInit(ui);
        // Closing the window counts as Cancel, so the result is null and the caller keeps its old
        // values.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                cancel();
            }
        });
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getAssociatedQualitativeValuesTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(QualitativeValueDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(QualitativeValueDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true));
    }

    /** Shows the values of the parameter (copies, kept apart until Validate). */
    public void init(ParameterDTO parameter) {
        // Whether values can be added and removed follows whether the parameter's status is local.
        getModel().setLocal(StatusFilter.isLocal(parameter.getStatus()));
        // A parameter with no value list starts from an empty list.
        List<QualitativeValueDTO> values = parameter.getQualitativeValues() == null ? new ArrayList<>() : parameter.getQualitativeValues();
        // Copies are edited, so the parameter's own values stay unchanged when the dialog is
        // cancelled.
        getModel().setBeans(values.stream().map(ReferentialService::copy).collect(Collectors.toList()));
        // The dialog always opens on its table view.
        getUI().getListPanelLayout().setSelected("table");
        getUI().pack();
    }

    public void cancel() {
        getModel().setQualitativeValues(null);
        getUI().dispose();
    }

    public void valid() {
        // Any cell still being edited is ended first, so its value takes part in the validity
        // check.
        stopEditing();
        if (!getModel().isValid()) {
            ReefDbUIUtil.showErrorMessage(getUI(), t("reefdb.action.common.save.invalid"));
            return;
        }
        // a new value gets its id: the parameter's save then keeps each value the same for the pmfms
        getModel().getBeans().stream().filter(value -> value.getId() == null).forEach(value -> value.setId(getContext().getDataStore().newId()));
        // The edited copies become the result that the caller reads after the dialog closes.
        getModel().setQualitativeValues(getModel().getBeans());
        getUI().dispose();
    }
}
