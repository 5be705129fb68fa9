package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule;

import fr.lorlerex.reefdb.dto.FunctionDTO;
import fr.lorlerex.reefdb.dto.configuration.control.ControlElementDTO;
import fr.lorlerex.reefdb.dto.configuration.control.ControlFeatureDTO;
import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.reefdb.service.RuleService;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.numerical.RulePrecondNumUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.qualitative.RulePrecondQualUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the control rules table: a rule's code (given through Edit code while it is new),
 * control element, feature (one of its element's) and function are required; the preconditions of
 * a precondition rule are edited in the dialog of its function (double click on their cell).
 */
public class ControlRuleTableUIHandler extends AbstractReefDbTableUIHandler<ControlRuleDTO, ControlRuleTableRowModel, ControlRuleTableUIModel, ControlRuleTableUI> {

    @Override
    public void beforeInit(ControlRuleTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ControlRuleTableUIModel());
    }

    @Override
    public void afterInit(ControlRuleTableUI ui) {
        initUI(ui);
        initTable(ui.getControlRuleTable(), null);
        // The code is never typed in the table. editRuleCode sets it through the table model.
        getTable().getColumnExt(0).setEditable(false);
        // the preconditions cell shows how many the rule has
        TableCellRenderer renderer = getTable().getDefaultRenderer(Object.class);
        // No preconditions (null or empty) shows an empty cell; three shows "3".
        getTable().setDefaultRenderer(List.class, (table, value, isSelected, hasFocus, row, column) -> renderer.getTableCellRendererComponent(
                table, value == null || ((List<?>) value).isEmpty() ? "" : String.valueOf(((List<?>) value).size()), isSelected, hasFocus, row, column));
        // Preconditions are edited in a dialog, not in the cell.
        getTable().setDefaultEditor(List.class, new PreconditionsCellEditor());
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(ControlRuleDTO.PROPERTY_CODE, "reefdb.property.code", String.class, true),
                new ReefDbColumn(ControlRuleDTO.PROPERTY_CONTROL_ELEMENT, "reefdb.rule.controlRule.controlElement", ControlElementDTO.class, true),
                new ReefDbColumn(ControlRuleDTO.PROPERTY_CONTROL_FEATURE, "reefdb.rule.controlRule.controlFeature", ControlFeatureDTO.class, true),
                new ReefDbColumn(ControlRuleDTO.PROPERTY_FUNCTION, "reefdb.rule.controlRule.function", FunctionDTO.class, true),
                new ReefDbColumn(ControlRuleDTO.PROPERTY_MIN, "reefdb.rule.controlRule.min", Double.class, false),
                new ReefDbColumn(ControlRuleDTO.PROPERTY_MAX, "reefdb.rule.controlRule.max", Double.class, false),
                new ReefDbColumn(ControlRuleDTO.PROPERTY_ALLOWED_VALUES, "reefdb.rule.controlRule.allowedValues", String.class, false),
                new ReefDbColumn(ControlRuleDTO.PROPERTY_BLOCKING, "reefdb.rule.controlRule.blocking", Boolean.class, false),
                new ReefDbColumn(ControlRuleDTO.PROPERTY_PRECONDITIONS, "reefdb.rule.controlRule.preconditions", List.class, false));
    }

    /** The control elements, the features of the selected rule's element, the functions. */
    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        RuleService ruleService = getContext().getRuleService();
        switch (column.getProperty()) {
            case ControlRuleDTO.PROPERTY_CONTROL_ELEMENT:
                return ruleService.getControlElements();
            case ControlRuleDTO.PROPERTY_CONTROL_FEATURE:
                ControlRuleTableRowModel row = getModel().getSingleSelectedRow();
                // The features depend on the selected rule's element. Without a selected rule the
                // service gets null.
                return ruleService.getControlFeatures(row == null ? null : row.getBean().getControlElement());
            default:
                // Every other column gets the functions.
                return ruleService.getFunctions();
        }
    }

    /** Asks the code of the selected rule, while it is not stored yet. */
    public void editRuleCode() {
        ControlRuleTableRowModel row = getModel().getSingleSelectedRow();
        // Only a new rule's code can be set. With a stored rule or no selection nothing happens.
        if (row == null || !row.isNewCode()) {
            return;
        }
        Object code = JOptionPane.showInputDialog(getTable(), t("reefdb.property.code"), t("reefdb.rule.controlRule.editCode"),
                JOptionPane.QUESTION_MESSAGE, null, null, row.getBean().getCode());
        // Cancelling gives null and leaves the code. The index is the row's model index, which the
        // table model's setValueAt takes.
        if (code != null) {
            getTable().getModel().setValueAt(code, getModel().getRows().indexOf(row), 0);
        }
    }

    /** Removes the selected rules from the rule list. */
    public void removeRules() {
        stopEditing();
        // A copy is passed because deleting rows may change the selection being iterated.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }

    /**
     * Edits the preconditions of a precondition rule in the dialog of its function; its first PMFM
     * conditions its second one.
     *
     * @return the edited preconditions, or null when the rule is no precondition rule, lacks its
     * two PMFMs, or the dialog is cancelled
     */
    public List<PreconditionRuleDTO> editPreconditions(ControlRuleDTO rule) {
        Integer functionId = rule.getFunction() == null ? null : rule.getFunction().getId();
        // Only the two precondition functions have preconditions. Any other function, or none,
        // gives null.
        if (functionId == null || functionId != RuleService.FUNCTION_PRECONDITION_QUALITATIVE && functionId != RuleService.FUNCTION_PRECONDITION_NUMERICAL) {
            return null;
        }
        // The first PMFM conditions the second, so both are needed. With fewer, an error is shown.
        if (rule.getRulePmfms().size() < 2) {
            ReefDbUIUtil.showErrorMessage(getTable(), t("reefdb.rule.rulePrecondition.pmfms"));
            return null;
        }
        if (functionId == RuleService.FUNCTION_PRECONDITION_QUALITATIVE) {
            RulePrecondQualUI dialog = new RulePrecondQualUI(getContext());
            dialog.getHandler().init(rule);
            dialog.setLocationRelativeTo(getTable());
            dialog.setVisible(true);
            return dialog.getModel().getPreconditions();
        }
        RulePrecondNumUI dialog = new RulePrecondNumUI(getContext());
        dialog.getHandler().init(rule);
        dialog.setLocationRelativeTo(getTable());
        dialog.setVisible(true);
        // The numerical dialog gives null when cancelled or closed.
        return dialog.getModel().getPreconditions();
    }

    /** Edits a rule's preconditions (double click) in the dialog of its function. */
    private class PreconditionsCellEditor extends AbstractCellEditor implements TableCellEditor {

        private static final long serialVersionUID = 1L;

        private final JLabel label = new JLabel();

        private List<PreconditionRuleDTO> preconditions;

        @Override
        public boolean isCellEditable(EventObject event) {
            // Keyboard and other events start editing at once; a mouse needs a double click.
            return !(event instanceof MouseEvent) || ((MouseEvent) event).getClickCount() >= 2;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The view row is converted because the table may be sorted.
            ControlRuleDTO rule = getModel().getRows().get(table.convertRowIndexToModel(row)).getBean();
            preconditions = rule.getPreconditions();
            // The label shows the current count while the dialog is open.
            label.setText(preconditions.isEmpty() ? "" : String.valueOf(preconditions.size()));
            // the dialog opens once the table shows the editor
            SwingUtilities.invokeLater(() -> {
                List<PreconditionRuleDTO> edited = editPreconditions(rule);
                if (edited == null) {
                    // Cancelled: the rule keeps its preconditions.
                    cancelCellEditing();
                } else {
                    // The edited list becomes the cell value through getCellEditorValue.
                    preconditions = edited;
                    stopCellEditing();
                }
            });
            return label;
        }

        @Override
        public Object getCellEditorValue() {
            return preconditions;
        }
    }
}
