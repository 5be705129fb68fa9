package fr.lorlerex.reefdb.ui.swing.content.manage.rule;

import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.RuleListDTO;
import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.ControlRuleTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.ControlRuleTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.department.ControlDepartmentTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.menu.RulesMenuUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.pmfm.ControlPmfmTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.program.ControlProgramTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RuleListRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RuleListUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbTableModel;

import java.util.Arrays;
import java.util.Objects;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the control rules screen: the menu's searches fill the rule lists table; the
 * selected rule list's programs, departments and control rules, and the selected rule's PMFMs,
 * message and description, are shown in the other tables and editors, whose changes are the
 * selected rule list's (it is then modified, and valid when its rules are).
 */
public class RulesUIHandler extends AbstractReefDbUIHandler<RulesUIModel, RulesUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(RulesUIHandler.class);

    /** The validation labels of the message and description editors, which make them required while a rule is selected. */
    private Object messageLabel;

    private Object descriptionLabel;

    @Override
    public void beforeInit(RulesUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new RulesUIModel());
    }

    @Override
    public void afterInit(RulesUI ui) {
        initUI(ui);
        RulesUIModel model = getModel();
        RuleListUIModel ruleListModel = ui.getRuleListUI().getModel();
        ControlProgramTableUIModel programsModel = ui.getControlProgramTableUI().getModel();
        ControlDepartmentTableUIModel departmentsModel = ui.getControlDepartmentTableUI().getModel();
        ControlRuleTableUIModel rulesModel = ui.getControlRuleTableUI().getModel();
        ControlPmfmTableUIModel pmfmModel = ui.getControlPmfmTableUI().getModel();
        // The screen model must hold the table models before the listeners below and loadRuleList,
        // which reach them through getModel().
        model.setRuleListUIModel(ruleListModel);
        model.setProgramsUIModel(programsModel);
        model.setDepartmentsUIModel(departmentsModel);
        model.setControlRuleUIModel(rulesModel);
        model.setPmfmUIModel(pmfmModel);
        // Their buttons follow the screen model's states through parentModel.
        for (AbstractRuleTableUIModel<?, ?> tableModel : Arrays.asList(ruleListModel, programsModel, departmentsModel, rulesModel)) {
            tableModel.setParentModel(model);
        }
        // Only the rule lists table's modify state becomes the screen's. The other tables pass
        // theirs to the selected rule list's row below.
        listenModelModify(ruleListModel);
        for (AbstractReefDbUIModel tableModel : Arrays.asList(ruleListModel, programsModel, departmentsModel, rulesModel, pmfmModel)) {
            // A validity change in any table revalidates the screen.
            tableModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> getValidator().doValidate());
        }

        // the menu's searches fill the rule lists table with copies of the rule lists, edited apart from the stored ones until Save
        RulesMenuUIModel menuModel = ui.getRulesMenuUI().getModel();
        menuModel.addPropertyChangeListener(RulesMenuUIModel.PROPERTY_RESULTS, event -> {
            ruleListModel.setBeans(menuModel.getResults());
            // A search replaces every row, so the screen starts unmodified.
            model.setModify(false);
        });

        // the selected rule list's programs, departments and rules; the selected rule's pmfms, message and description
        ruleListModel.addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_SELECTED_ROWS, event -> loadRuleList());
        rulesModel.addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> loadControlRule());

        // their changes are the selected rule list's, those of the pmfms the selected rule's
        for (AbstractReefDbUIModel tableModel : Arrays.asList(programsModel, departmentsModel, rulesModel)) {
            tableModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_MODIFY, event -> {
                // Only a change to true is passed on, so clearing a table's modify state never
                // clears the rule list's.
                if (Boolean.TRUE.equals(event.getNewValue()) && ruleListModel.getSingleSelectedRow() != null) {
                    ruleListModel.getSingleSelectedRow().setModify(true);
                }
            });
        }
        pmfmModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_MODIFY, event -> {
            if (Boolean.TRUE.equals(event.getNewValue()) && rulesModel.getSingleSelectedRow() != null) {
                rulesModel.getSingleSelectedRow().setModify(true);
            }
        });
        // A rule's validity change rechecks the selected rule list, whose validity depends on its
        // rules.
        rulesModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> validateRuleList());
        model.addPropertyChangeListener(RulesUIModel.PROPERTY_RULE_MESSAGE, event -> setRuleProperty(ControlRuleDTO.PROPERTY_MESSAGE, model.getRuleMessage()));
        model.addPropertyChangeListener(RulesUIModel.PROPERTY_RULE_DESCRIPTION, event -> setRuleProperty(ControlRuleDTO.PROPERTY_DESCRIPTION, model.getRuleDescription()));

        // The labels are kept so loadControlRule can remove and restore the required marks. They
        // must be read before the first loadRuleList, which removes them when no rule is selected.
        messageLabel = ui.getRuleMessageScrollPane().getClientProperty(SwingValidator.REQUIRED_CLIENT_PROPERTY);
        descriptionLabel = ui.getRuleDescriptionScrollPane().getClientProperty(SwingValidator.REQUIRED_CLIENT_PROPERTY);
        loadRuleList();
        registerValidators(getValidator());
        listenValidatorValid(getValidator(), model);
    }

    public SwingValidator<RulesUIModel> getValidator() {
        return getUI().getValidator();
    }

    /** Shows the programs, departments and rules of the selected rule list, which can then be changed. */
    private void loadRuleList() {
        // Without a single selected row, ruleList is null and the control rules table is emptied.
        RuleListRowModel row = getModel().getRuleListUIModel().getSingleSelectedRow();
        RuleListDTO ruleList = row == null ? null : row.getBean();
        getModel().getProgramsUIModel().load(ruleList);
        getModel().getDepartmentsUIModel().load(ruleList);
        getModel().getControlRuleUIModel().load(ruleList);
        // editable follows any selection, even of several rule lists, so they can be deleted
        // together.
        getModel().setEditable(!getModel().getRuleListUIModel().getSelectedRows().isEmpty());
        // Delete takes the selected rule lists; programs, departments and rules are added to one selected alone
        getUI().getControlProgramTableUI().getAddProgramButton().setEnabled(ruleList != null);
        getUI().getControlDepartmentTableUI().getAddDepartmentButton().setEnabled(ruleList != null);
        getUI().getControlRuleTableUI().getAddControlRuleButton().setEnabled(ruleList != null);
        // The rules table has new rows, so the rule editors are reloaded to match.
        loadControlRule();
    }

    /** Shows the pmfms, message and description of the selected rule; they are required while it is selected. */
    private void loadControlRule() {
        ControlRuleTableRowModel row = getModel().getControlRuleUIModel().getSingleSelectedRow();
        ControlRuleDTO rule = row == null ? null : row.getBean();
        getModel().getPmfmUIModel().load(rule);
        // Without a rule the client property is null, so the empty editors are not marked
        // required.
        getUI().getRuleMessageScrollPane().putClientProperty(SwingValidator.REQUIRED_CLIENT_PROPERTY, rule == null ? null : messageLabel);
        getUI().getRuleDescriptionScrollPane().putClientProperty(SwingValidator.REQUIRED_CLIENT_PROPERTY, rule == null ? null : descriptionLabel);
        getUI().getRuleMessageEditor().setEnabled(rule != null);
        getUI().getRuleDescriptionEditor().setEnabled(rule != null);
        // These setters fire the listeners that call setRuleProperty. The values come from the
        // rule itself, so its equality check keeps loading from marking the rule modified.
        getModel().setRuleMessage(rule == null ? null : rule.getMessage());
        getModel().setRuleDescription(rule == null ? null : rule.getDescription());
        // The required marks have changed, so the screen is checked again.
        getValidator().doValidate();
    }

    /** Writes the edited message or description into the selected rule, which is then modified. */
    private void setRuleProperty(String property, String value) {
        ControlRuleTableUIModel rulesModel = getModel().getControlRuleUIModel();
        ControlRuleTableRowModel row = rulesModel.getSingleSelectedRow();
        // Only a real change is written. With no selected rule the edit is dropped.
        if (row != null && !Objects.equals(ReefDbTableModel.getProperty(row.getBean(), property), value)) {
            setProperty(row.getBean(), property, value);
            row.setModify(true);
            // The message and description decide the rule's validity, so the row is checked again.
            rulesModel.validate(row);
            getUI().getControlRuleTableUI().getControlRuleTable().repaint();
        }
    }

    /** Checks the selected rule list again (its rules). */
    private void validateRuleList() {
        RuleListUIModel ruleListModel = getModel().getRuleListUIModel();
        // With none or several rule lists selected there is no single row to check.
        if (ruleListModel.getSingleSelectedRow() != null) {
            ruleListModel.validate(ruleListModel.getSingleSelectedRow());
            getUI().getRuleListUI().getRulesTableUI().repaint();
        }
    }

    @Override
    public boolean quitUI() {
        try {
            // A failure keeps the screen open: it is logged and false is returned.
            return new QuitScreenAction<>(this, false, SaveAction.class).prepareAction();
        } catch (Exception e) {
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
