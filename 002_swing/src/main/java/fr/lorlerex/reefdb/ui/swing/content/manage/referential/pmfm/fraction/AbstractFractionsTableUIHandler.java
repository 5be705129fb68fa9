package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.ReferentialRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.associatedMatrices.AssociatedMatricesUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.table.TableCellRenderer;

/**
 * Base of the controllers of the national and local fractions tables: a fraction's name is
 * required; a double click on its associated matrices shows them in their dialog, where those of
 * a local fraction can be changed.
 *
 * @param <M>  the model type
 * @param <UI> the panel type
 */
public abstract class AbstractFractionsTableUIHandler<M extends AbstractReferentialTableUIModel<FractionDTO>, UI extends ReefDbUI<M, ?>>
        extends AbstractReferentialTableUIHandler<FractionDTO, M, UI> {

    @Override
    public void afterInit(UI ui) {
        super.afterInit(ui);
        SwingTable table = getReferentialTable();
        // the associated matrices show as their names
        TableCellRenderer renderer = table.getDefaultRenderer(Object.class);
        // A list shows as its elements' texts joined by ", ". Example: matrices A and B show as
        // "A, B". A null value is passed on to the default renderer as null.
        table.setDefaultRenderer(List.class, (cellTable, value, isSelected, hasFocus, row, column) -> renderer.getTableCellRendererComponent(cellTable,
                value == null ? null : ((List<?>) value).stream().map(AbstractFractionsTableUIHandler::toText).collect(Collectors.joining(", ")),
                isSelected, hasFocus, row, column));
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                // rowAtPoint and columnAtPoint return -1 outside the table, hence the checks
                // below.
                int row = table.rowAtPoint(event.getPoint());
                int column = table.columnAtPoint(event.getPoint());
                // The view column is converted to its model index before its property is read, so
                // moved columns still match.
                if (event.getClickCount() == 2 && row >= 0 && column >= 0
                        && FractionDTO.PROPERTY_MATRIXES.equals(getModel().getColumns().get(table.convertColumnIndexToModel(column)).getProperty())) {
                    // The row is converted too, because sorting makes view and model rows differ.
                    showAssociatedMatrices(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
                }
            }
        });
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // The matrices column is typed List.class, which selects the list renderer set in
        // afterInit.
        return Arrays.asList(
                new ReefDbColumn(FractionDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(FractionDTO.PROPERTY_DESCRIPTION, "reefdb.property.description", String.class, false),
                new ReefDbColumn(FractionDTO.PROPERTY_MATRIXES, "reefdb.property.pmfm.fraction.associatedMatrices", List.class, false),
                new ReefDbColumn(FractionDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(FractionDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    /**
     * Shows the associated matrices of the fraction of the row in their dialog; those chosen there
     * for a local fraction become its matrices (the row is then modified).
     */
    private void showAssociatedMatrices(int rowIndex, int columnIndex) {
        ReferentialRowModel<FractionDTO> row = getModel().getRows().get(rowIndex);
        AssociatedMatricesUI dialog = new AssociatedMatricesUI(getUI());
        // Only active matrices are offered. They can be changed only when both the table and the
        // row are editable.
        dialog.getHandler().init(row.getBean().getMatrixes(), getContext().getReferentialService().getReferentials(MatrixDTO.class, StatusFilter.ACTIVE),
                getModel().isEditable() && row.isEditable());
        dialog.setLocationRelativeTo((Component) getUI());
        dialog.setVisible(true);
        if (dialog.getModel().isModify()) {
            // Set through the table model, so the change goes through the same path as a cell edit
            // and marks the row modified.
            getReferentialTable().getModel().setValueAt(dialog.getModel().getBeans(), rowIndex, columnIndex);
        }
    }
}
