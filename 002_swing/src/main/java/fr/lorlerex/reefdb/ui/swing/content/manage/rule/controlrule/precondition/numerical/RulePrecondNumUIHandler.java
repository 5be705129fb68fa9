package fr.lorlerex.reefdb.ui.swing.content.manage.rule.controlrule.precondition.numerical;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.reefdb.dto.configuration.control.NumericPreconditionDTO;
import fr.lorlerex.reefdb.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.service.RuleService;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.border.TitledBorder;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the numerical preconditions dialog: for each qualitative value of the rule's
 * first PMFM, the minimum and maximum of its second PMFM. Validate gives the preconditions of the
 * values that have a minimum or a maximum, Cancel (or closing the dialog) none.
 */
public class RulePrecondNumUIHandler extends AbstractReefDbTableUIHandler<NumericPreconditionDTO, RulePrecondNumRowModel, RulePrecondNumUIModel, RulePrecondNumUI> {

    /**
     * The rule being edited. init sets it, and valid builds the preconditions from it.
     */
    private ControlRuleDTO rule;

    @Override
    public void beforeInit(RulePrecondNumUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new RulePrecondNumUIModel());
    }

    @Override
    public void afterInit(RulePrecondNumUI ui) {
        initUI(ui);
        initTable(ui.getNumericalPreconditionTable(), null);
        // The qualitative value column is fixed; only min and max are edited.
        getTable().getColumnExt(0).setEditable(false);
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                // Closing the window counts as Cancel, so the caller gets null.
                cancel();
            }
        });
        registerValidators(ui.getValidator());
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(NumericPreconditionDTO.PROPERTY_QUALITATIVE_VALUE, "reefdb.rule.rulePrecondition.baseValue", QualitativeValueDTO.class, false),
                new ReefDbColumn(NumericPreconditionDTO.PROPERTY_MIN, "reefdb.rule.controlRule.min", Double.class, false),
                new ReefDbColumn(NumericPreconditionDTO.PROPERTY_MAX, "reefdb.rule.controlRule.max", Double.class, false));
    }

    /** Shows the qualitative values of the rule's first PMFM, each with the minimum and maximum of its second PMFM its precondition gives. */
    public void init(ControlRuleDTO rule) {
        this.rule = rule;
        // The caller has checked that the rule has two PMFMs.
        PmfmDTO basePmfm = rule.getRulePmfms().get(0).getPmfm();
        PmfmDTO usedPmfm = rule.getRulePmfms().get(1).getPmfm();
        ((TitledBorder) getUI().getNumericalPreconditionPanel().getBorder()).setTitle(t("reefdb.rule.rulePrecondition.condition", toText(basePmfm), toText(usedPmfm)));
        List<NumericPreconditionDTO> rows = new ArrayList<>();
        // A first PMFM without qualitative values gives no rows, so Validate gives no
        // precondition.
        if (basePmfm.getQualitativeValues() != null) {
            for (QualitativeValueDTO baseValue : basePmfm.getQualitativeValues()) {
                NumericPreconditionDTO row = ReefDbBeanFactory.newNumericPreconditionDTO();
                row.setQualitativeValue(baseValue);
                // Values without a precondition start with empty min and max.
                PreconditionRuleDTO precondition = RuleService.getPrecondition(rule, baseValue);
                if (precondition != null) {
                    row.setMin((Double) precondition.getUsedRule().getMin());
                    row.setMax((Double) precondition.getUsedRule().getMax());
                }
                rows.add(row);
            }
        }
        getModel().setBeans(rows);
        // The dialog is resized to fit the rows.
        getUI().pack();
    }

    public void cancel() {
        getModel().setPreconditions(null);
        getUI().dispose();
    }

    /** Gives a precondition for each value of the first PMFM that has a minimum or a maximum of the second one. */
    public void valid() {
        // Commits a cell still being edited so its value is read.
        stopEditing();
        List<PreconditionRuleDTO> preconditions = new ArrayList<>();
        for (NumericPreconditionDTO row : getModel().getBeans()) {
            // Rows with neither bound are dropped. Of three values with only one bounded, one
            // precondition is given.
            if (row.getMin() != null || row.getMax() != null) {
                PreconditionRuleDTO precondition = getContext().getRuleService().newPrecondition(rule, row.getQualitativeValue());
                precondition.getUsedRule().setMin(row.getMin());
                precondition.getUsedRule().setMax(row.getMax());
                preconditions.add(precondition);
            }
        }
        getModel().setPreconditions(preconditions);
        getUI().dispose();
    }
}
