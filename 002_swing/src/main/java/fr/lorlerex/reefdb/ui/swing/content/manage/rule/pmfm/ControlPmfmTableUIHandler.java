package fr.lorlerex.reefdb.ui.swing.content.manage.rule.pmfm;

import fr.lorlerex.reefdb.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm.element.FilterElementPmfmUI;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the PMFMs table of the control rules screen: the rule's PMFMs are chosen in the
 * PMFMs element panel, and shown read-only.
 */
public class ControlPmfmTableUIHandler extends AbstractReefDbTableUIHandler<RulePmfmDTO, ControlPmfmTableRowModel, ControlPmfmTableUIModel, ControlPmfmTableUI> {

    @Override
    public void beforeInit(ControlPmfmTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ControlPmfmTableUIModel());
    }

    @Override
    public void afterInit(ControlPmfmTableUI ui) {
        initUI(ui);
        initTable(ui.getControlPmfmTable(), null);
        // Read-only: PMFMs change only through the add and remove actions.
        getTable().setEditable(false);
        // Starts with no rule: the table is empty and not editable until a rule is loaded.
        getModel().load(null);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(new ReefDbColumn(RulePmfmDTO.PROPERTY_PMFM, "reefdb.property.pmfm", PmfmDTO.class, false));
    }

    /** Adds the PMFMs chosen in the PMFMs element panel to the rule. */
    public void openAddPmfmDialog() {
        FilterElementPmfmUI pmfms = new FilterElementPmfmUI(getUI());
        // Nothing is preselected. A null result is taken as nothing to add.
        List<PmfmDTO> chosen = pmfms.getHandler().showInDialog(getTable(), t("reefdb.rule.pmfm.add.tip"), new ArrayList<>());
        if (chosen != null) {
            // The model skips PMFMs the rule already has, matched by PMFM id.
            getModel().addPmfms(chosen);
        }
    }

    /** Removes the selected PMFMs from the rule. */
    public void removePmfm() {
        getModel().removeSelectedPmfms();
    }
}
