package fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the rule lists table: a rule list's code (given through Edit code while it is
 * new) is required; its period is given by its first and last months (1 to 12).
 */
public class RuleListUIHandler extends AbstractReefDbTableUIHandler<RuleListDTO, RuleListRowModel, RuleListUIModel, RuleListUI> {

    @Override
    public void beforeInit(RuleListUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new RuleListUIModel());
    }

    @Override
    public void afterInit(RuleListUI ui) {
        initUI(ui);
        initTable(ui.getRulesTableUI(), null);
        // Column 0 is the code (first in getColumns). It is read-only in the table, so the code
        // can be set only through editRuleListCode, and only while the rule list is new.
        getTable().getColumnExt(0).setEditable(false);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(RuleListDTO.PROPERTY_CODE, "reefdb.property.code", String.class, true),
                new ReefDbColumn(RuleListDTO.PROPERTY_DESCRIPTION, "reefdb.property.description", String.class, false),
                new ReefDbColumn(RuleListDTO.PROPERTY_ACTIVE, "reefdb.rule.ruleList.active", Boolean.class, false),
                new ReefDbColumn(RuleListDTO.PROPERTY_START_MONTH, "reefdb.rule.ruleList.startMonth", Integer.class, false),
                new ReefDbColumn(RuleListDTO.PROPERTY_END_MONTH, "reefdb.rule.ruleList.endMonth", Integer.class, false));
    }

    /** Asks the code of the selected rule list, while it is not stored yet. */
    public void editRuleListCode() {
        RuleListRowModel row = getModel().getSingleSelectedRow();
        // Nothing happens without a single selected row, or once the rule list is stored.
        if (row == null || !row.isNewCode()) {
            return;
        }
        // The dialog starts with the current code. Cancel returns null and leaves the code as it
        // is.
        Object code = JOptionPane.showInputDialog(getTable(), t("reefdb.property.code"), t("reefdb.rule.ruleList.editCode"),
                JOptionPane.QUESTION_MESSAGE, null, null, row.getBean().getCode());
        if (code != null) {
            // The row index is the row's position in the model's rows, which is what the table
            // model expects, not a position in a sorted view.
            getTable().getModel().setValueAt(code, getModel().getRows().indexOf(row), 0);
        }
    }
}
