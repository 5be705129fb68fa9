package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.qualitative;

import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.service.RuleService;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.border.TitledBorder;

/**
 * Controller of the qualitative preconditions dialog: for each qualitative value of the rule's
 * first PMFM (the table), the values of its second PMFM it allows (the double list, for the
 * selected value). Validate gives the preconditions of the values that allow some, Cancel (or
 * closing the dialog) none.
 */
public class RulePrecondQualUIHandler extends AbstractReefDbTableUIHandler<QualitativeValueDTO, RulePrecondQualRowModel, RulePrecondQualUIModel, RulePrecondQualUI> {

    /**
     * Kept so valid() can build the preconditions for this rule.
     */
    private ControlRuleDTO rule;

    @Override
    public void beforeInit(RulePrecondQualUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new RulePrecondQualUIModel());
    }

    @Override
    public void afterInit(RulePrecondQualUI ui) {
        initUI(ui);
        initTable(ui.getBaseRuleQVTable(), null);
        // The only column, the base value's name, is never edited.
        getTable().getColumnExt(0).setEditable(false);
        // Closing the window counts as Cancel, so the result becomes null like an explicit cancel.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                cancel();
            }
        });
        // the double list shows the values the selected value allows, and changes them
        getModel().addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> {
            RulePrecondQualRowModel row = getModel().getSingleSelectedRow();
            // With no single row selected, the double list is emptied.
            ui.getUsedRuleQVDoubleList().setSelected(row == null ? Collections.emptyList() : row.getUsedValues());
        });
        getModel().addPropertyChangeListener(RulePrecondQualUIModel.PROPERTY_SELECTED_VALUES, event -> {
            // Values chosen while no single row is selected are not stored anywhere. The row
            // receives the model's list itself.
            if (getModel().getSingleSelectedRow() != null) {
                getModel().getSingleSelectedRow().setUsedValues(getModel().getSelectedValues());
            }
        });
        registerValidators(ui.getValidator());
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Collections.singletonList(new ReefDbColumn(QualitativeValueDTO.PROPERTY_NAME, "reefdb.rule.rulePrecondition.baseValue", String.class, false));
    }

    /** Shows the qualitative values of the rule's first PMFM, each with the values of its second PMFM its precondition allows. */
    public void init(ControlRuleDTO rule) {
        this.rule = rule;
        // The rule needs at least two PMFMs: index 0 is the base PMFM and index 1 the used one.
        // With fewer, get() throws IndexOutOfBoundsException.
        PmfmDTO basePmfm = rule.getRulePmfms().get(0).getPmfm();
        PmfmDTO usedPmfm = rule.getRulePmfms().get(1).getPmfm();
        ((TitledBorder) getUI().getBaseRulePanel().getBorder()).setTitle(toText(basePmfm));
        ((TitledBorder) getUI().getUsedRulePanel().getBorder()).setTitle(toText(usedPmfm));
        List<QualitativeValueDTO> usedValues = valuesOf(usedPmfm);
        getUI().getUsedRuleQVDoubleList().setUniverse(usedValues);
        getModel().setBeans(valuesOf(basePmfm));
        for (RulePrecondQualRowModel row : getModel().getRows()) {
            // A value without a precondition keeps its empty list.
            PreconditionRuleDTO precondition = RuleService.getPrecondition(rule, row.getBean());
            if (precondition != null) {
                // Allowed values keep the order of the second PMFM's values. Allowed values that
                // are not among them are dropped.
                row.setUsedValues(usedValues.stream().filter(value -> RuleService.isAmong(value, precondition.getUsedRule().getAllowedValues()))
                        .collect(Collectors.toList()));
            }
        }
        // Packed last, so the size takes the new titles and rows into account.
        getUI().pack();
    }

    private static List<QualitativeValueDTO> valuesOf(PmfmDTO pmfm) {
        // A PMFM without qualitative values gives an empty list, and so no rows or choices.
        // Otherwise the PMFM's own list is used.
        return pmfm.getQualitativeValues() == null ? new ArrayList<>() : pmfm.getQualitativeValues();
    }

    public void cancel() {
        // Null, unlike the possibly empty list from valid(), tells the caller the dialog was
        // cancelled.
        getModel().setPreconditions(null);
        getUI().dispose();
    }

    /** Gives a precondition for each value of the first PMFM that allows some values of the second one. */
    public void valid() {
        List<PreconditionRuleDTO> preconditions = new ArrayList<>();
        for (RulePrecondQualRowModel row : getModel().getRows()) {
            // A value with nothing chosen gives no precondition.
            if (!row.getUsedValues().isEmpty()) {
                // A new precondition is made for each row; existing ones are not reused.
                PreconditionRuleDTO precondition = getContext().getRuleService().newPrecondition(rule, row.getBean());
                precondition.getUsedRule().setAllowedValues(RuleService.toAllowedValues(row.getUsedValues()));
                preconditions.add(precondition);
            }
        }
        getModel().setPreconditions(preconditions);
        getUI().dispose();
    }
}
