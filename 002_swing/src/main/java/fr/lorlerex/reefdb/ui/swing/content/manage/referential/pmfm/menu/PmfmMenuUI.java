/*
 * Builds the search-filter panel for the PMFM referential screen. It holds a local-flag combo, a
 * name field, combos for parameter, matrix, fraction, method, unit and status, an apply-filter
 * sub-panel, and clear and search buttons. Every constructor ends in $initialize. That method
 * calls handler.beforeInit, creates each widget through a create method that also records it in
 * $objectMap, and registers one binding per filter property. $completeSetup then nests the
 * widgets, applies those bindings and attaches the combos to the model. handler.afterInit runs
 * last. The model is not created here: it is read from the JAXX context, so a PmfmMenuUIModel must
 * be in that context before construction.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Panel that is its own JAXX object and context. Help, handler and model access are exposed
 * through the implemented interfaces, and all context calls go to delegateContext.
 */
public class PmfmMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<PmfmMenuUIModel, PmfmMenuUIHandler>, JAXXObject {

  /** Constant <code>$jaxxObjectDescriptor="H4sIAAAAAAAAAK1YzW8bRRQfmySN89Wm+VBKP5P2kFBp01IaDmmhSVpTh6QNiStVjQSMd8fOhPXudnZMHVlF/An8CXDngsSNE+LAmQMXxL+AKg5cEW9m1x7v7sTeZImUjT3z3u/93puP39t8/xca9BmaP8TNpsEaDqd1YmyuPX/+tHJITP6Q+CajHncZCn5yeZTfR6NWZ9zn6Pr+lnBfDt2XN9y65zrE6fJe3UIjPj+yiX9ACOfoctTD9P3lvc70atNrsDZqh5QO9du/3+S/sb7+Lo9Q0wN285DKtX5eKpOBLZSnFkfnIdKXeNnGTg1oMOrUgO+4GNuwse8/wXXyEn2FzmyhIQ8zAONoIX3KEkP6Nz2Ohm9s7mCH2Lc42qwyg1YZqRNmMEKqVsVoUMN/BfEN03U4wBl17OAagekqEYEptg2vXq0bdeI0jB34tA0fnpU8T0YY4miw7lrE5ujp/we+LRBVhKEKc78gjKObPULswveHlcfgty6tlXtBoMsSQOFFjZuhS1AXYVXoGI9jz7OPitTmhD0rcfRx+qyq0skgNhiLUZHTWjeaCHG+E2nCB0uTU9cJuc1F9lEQoowrNon6jdiuie0O9WnxmIvNbuFKMls5KMwuxqxhL1Vcju53pfqygS1Ga+ROd7bhjjMqBDvGoybkbhFLOq+7zShwwYEtfBxHOdlhc1U8ritKYvKRRWFDczQbSaBMmrxIiW1FPdob/LYm1Fk4PoAH5fejAd/RmchcxPBC1KQd4V1NhPE6hgNskhj+raRBFP1WAv2OBn2iyrDcIzH4FY1FFH8lgf+eBn8MEj9wrRj6vcR8FPteAvuubis2HMpjyOux2SjuegJ3RYM76nPMGzHgx/HpKLKanukcu/UG51C26C5V52zUtAlmgRFHU5GdGIwKwyeqVD6YmwdqajecZ+hi5GSD9hhKe5Q45PbRIGvAMFwF+0m52oWpQKjmYkIlAOXsv7NTv//054/FtjotQewZrWmXuIJqeMz14H6lIvTZQJoanNrL29hb3UeFoGJSeS9piO2F00AO4k0Kd0O4G4+xfwAQg2f++PmX2c9/ewvli+LGwVYRC/sSKvADBlVwbavpffhAMhp7NQzPc/A7AHskuFLFHcjhO2vAn3Gwf/WQmC7D8ooYrGLbh/GCGN8lvhD70HRAXFQcnWlJhXrdhNJd0pSuw79S+PWfqb0fHrTLl4N0Lhxrrko4+AINUcemDpHyHiq3Vs5HPZ80LFcptE6zEaj2ufj9GurZC/n8NFGtnJBJl1lCJtda6/JTUOYjw2QEc1Km3CZWMLPIFxdCNQMRq9JaoFZcmCwsLUGpRJQDWQPx6RAl9MrrQygPh9gWR7QoVmmspZTmtVgguMo5mg85hMoZ/HkU6qd00BHpkrgUJMYC2sQqcVLnaDrYDEaN8JK/JYAWl4DQcHgEjmC70GD8+NAyi5Pmr2RN5T8d5t8ObggjXVylmP3C5jrgkypTsQEX9avaJbcny2iyFdNNldaVeFqyx+uY62jEdfrkCzur0t1pY8WXtpCWwylW+GwrovOqGhe11ZDGTR2NaENx8kJMqUJsyyDxKgyliH2KApxrRTsRVYHL2gq0rbV3TbTtOXkRZlQRiiFUvAzD6QicohITre6uqe9OkLY6EpHmLNtGkEDJjdA39KmuOtXZqdwvaHMXltpbSbWOJ8+76+J7BjDxrAd6Bz1FxuOtrpZTpTwbTzmw0oXubmkzLfSexEksdN/IqbKGjuz8Z+L9mJpYnI01eUJE/A3RKgdfDVN0MhB/JDhAJfGWDI1tuzOTpbkWliYwMYLO2ZANt2EH766j3HXtMvXKEUnROXDqaTPr6t9Pm9l0a09G6pXaQJU6Viezt7VEtTnNaU2PySbydpGiCRiy8ZELxmjinoU5vlYBkvDq8kECOyeeU30RYTh3RTyu6hEupeA0LPrx8pFHeuDMZ2ZyIzPCzVQIiz0QljNzuJ2Zw93MHN7PzGE1M4f7mTmsZeawkZnDR5k5lDJz2M7M4WmKMz6CbVpzxAvc8x5In6Ti0uueKKd5EaKm/E9MNha9EASL/wACBGhe0RgAAA==";</code> */
  private static final String                                                        $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1YzW8bRRQfmySN89Wm+VBKP5P2kFBp01IaDmmhSVpTh6QNiStVjQSMd8fOhPXudnZMHVlF/An8CXDngsSNE+LAmQMXxL+AKg5cEW9m1x7v7sTeZImUjT3z3u/93puP39t8/xca9BmaP8TNpsEaDqd1YmyuPX/+tHJITP6Q+CajHncZCn5yeZTfR6NWZ9zn6Pr+lnBfDt2XN9y65zrE6fJe3UIjPj+yiX9ACOfoctTD9P3lvc70atNrsDZqh5QO9du/3+S/sb7+Lo9Q0wN285DKtX5eKpOBLZSnFkfnIdKXeNnGTg1oMOrUgO+4GNuwse8/wXXyEn2FzmyhIQ8zAONoIX3KEkP6Nz2Ohm9s7mCH2Lc42qwyg1YZqRNmMEKqVsVoUMN/BfEN03U4wBl17OAagekqEYEptg2vXq0bdeI0jB34tA0fnpU8T0YY4miw7lrE5ujp/we+LRBVhKEKc78gjKObPULswveHlcfgty6tlXtBoMsSQOFFjZuhS1AXYVXoGI9jz7OPitTmhD0rcfRx+qyq0skgNhiLUZHTWjeaCHG+E2nCB0uTU9cJuc1F9lEQoowrNon6jdiuie0O9WnxmIvNbuFKMls5KMwuxqxhL1Vcju53pfqygS1Ga+ROd7bhjjMqBDvGoybkbhFLOq+7zShwwYEtfBxHOdlhc1U8ritKYvKRRWFDczQbSaBMmrxIiW1FPdob/LYm1Fk4PoAH5fejAd/RmchcxPBC1KQd4V1NhPE6hgNskhj+raRBFP1WAv2OBn2iyrDcIzH4FY1FFH8lgf+eBn8MEj9wrRj6vcR8FPteAvuubis2HMpjyOux2SjuegJ3RYM76nPMGzHgx/HpKLKanukcu/UG51C26C5V52zUtAlmgRFHU5GdGIwKwyeqVD6YmwdqajecZ+hi5GSD9hhKe5Q45PbRIGvAMFwF+0m52oWpQKjmYkIlAOXsv7NTv//054/FtjotQewZrWmXuIJqeMz14H6lIvTZQJoanNrL29hb3UeFoGJSeS9piO2F00AO4k0Kd0O4G4+xfwAQg2f++PmX2c9/ewvli+LGwVYRC/sSKvADBlVwbavpffhAMhp7NQzPc/A7AHskuFLFHcjhO2vAn3Gwf/WQmC7D8ooYrGLbh/GCGN8lvhD70HRAXFQcnWlJhXrdhNJd0pSuw79S+PWfqb0fHrTLl4N0Lhxrrko4+AINUcemDpHyHiq3Vs5HPZ80LFcptE6zEaj2ufj9GurZC/n8NFGtnJBJl1lCJtda6/JTUOYjw2QEc1Km3CZWMLPIFxdCNQMRq9JaoFZcmCwsLUGpRJQDWQPx6RAl9MrrQygPh9gWR7QoVmmspZTmtVgguMo5mg85hMoZ/HkU6qd00BHpkrgUJMYC2sQqcVLnaDrYDEaN8JK/JYAWl4DQcHgEjmC70GD8+NAyi5Pmr2RN5T8d5t8ObggjXVylmP3C5jrgkypTsQEX9avaJbcny2iyFdNNldaVeFqyx+uY62jEdfrkCzur0t1pY8WXtpCWwylW+GwrovOqGhe11ZDGTR2NaENx8kJMqUJsyyDxKgyliH2KApxrRTsRVYHL2gq0rbV3TbTtOXkRZlQRiiFUvAzD6QicohITre6uqe9OkLY6EpHmLNtGkEDJjdA39KmuOtXZqdwvaHMXltpbSbWOJ8+76+J7BjDxrAd6Bz1FxuOtrpZTpTwbTzmw0oXubmkzLfSexEksdN/IqbKGjuz8Z+L9mJpYnI01eUJE/A3RKgdfDVN0MhB/JDhAJfGWDI1tuzOTpbkWliYwMYLO2ZANt2EH766j3HXtMvXKEUnROXDqaTPr6t9Pm9l0a09G6pXaQJU6Viezt7VEtTnNaU2PySbydpGiCRiy8ZELxmjinoU5vlYBkvDq8kECOyeeU30RYTh3RTyu6hEupeA0LPrx8pFHeuDMZ2ZyIzPCzVQIiz0QljNzuJ2Zw93MHN7PzGE1M4f7mTmsZeawkZnDR5k5lDJz2M7M4WmKMz6CbVpzxAvc8x5In6Ti0uueKKd5EaKm/E9MNha9EASL/wACBGhe0RgAAA==";
  /** Constant <code>BINDING_FRACTIONS_COMBO_SELECTED_ITEM="fractionsCombo.selectedItem"</code> */
  public static final String                                                         BINDING_FRACTIONS_COMBO_SELECTED_ITEM = "fractionsCombo.selectedItem";
  /** Constant <code>BINDING_LOCAL_COMBO_SELECTED_ITEM="localCombo.selectedItem"</code> */
  public static final String                                                         BINDING_LOCAL_COMBO_SELECTED_ITEM = "localCombo.selectedItem";
  /** Constant <code>BINDING_MATRICES_COMBO_SELECTED_ITEM="matricesCombo.selectedItem"</code> */
  public static final String                                                         BINDING_MATRICES_COMBO_SELECTED_ITEM = "matricesCombo.selectedItem";
  /** Constant <code>BINDING_METHODS_COMBO_SELECTED_ITEM="methodsCombo.selectedItem"</code> */
  public static final String                                                         BINDING_METHODS_COMBO_SELECTED_ITEM = "methodsCombo.selectedItem";
  /** Constant <code>BINDING_NAME_EDITOR_TEXT="nameEditor.text"</code> */
  public static final String                                                         BINDING_NAME_EDITOR_TEXT              = "nameEditor.text";
  /** Constant <code>BINDING_PARAMETERS_COMBO_SELECTED_ITEM="parametersCombo.selectedItem"</code> */
  public static final String                                                         BINDING_PARAMETERS_COMBO_SELECTED_ITEM = "parametersCombo.selectedItem";
  /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
  public static final String                                                         BINDING_STATUS_COMBO_SELECTED_ITEM    = "statusCombo.selectedItem";
  /** Constant <code>BINDING_UNITS_COMBO_SELECTED_ITEM="unitsCombo.selectedItem"</code> */
  public static final String                                                         BINDING_UNITS_COMBO_SELECTED_ITEM     = "unitsCombo.selectedItem";
  /** Constant <code>log</code> */
  private static final Log                                                           log                                   = LogFactory.getLog(PmfmMenuUI.class);
  private static final long                                                          serialVersionUID                      = 1L;
  /**
   * Ids of bindings currently inside processDataBinding. It serves as a reentrancy guard, so a
   * widget update that fires a model event cannot process the same binding again while it is still
   * running.
   */
  protected        List<Object>                                                      $activeBindings                       = new ArrayList<>();
  protected        Map<String, Object>                                               $bindingSources                       = new HashMap<>();
  /**
   * Registered bindings keyed by id. Because it is a TreeMap, getDataBindings and the bulk apply
   * in $completeSetup visit bindings in sorted id order, so "fractionsCombo.selectedItem" comes
   * before "localCombo.selectedItem". Registering a second binding with the same id replaces the
   * first.
   */
  protected final  Map<String, JAXXBinding>                                          $bindings                             = new TreeMap<>();
  /**
   * Registry from component id to component, filled by $initialize and each create method.
   * getObjectById answers from it, so a component created without a put here cannot be found by
   * id.
   */
  protected        Map<String, Object>                                               $objectMap                            = new HashMap<>();
  protected        Map<?, ?>                                                         $previousValues                       = new HashMap<>();
  /**
   * Stays false until $completeSetup sets it. While false, the addChildren methods do nothing and
   * bindings are neither applied, processed nor removed. Once true, it stops $initialize from
   * running a second time.
   */
  private          boolean                                                           allComponentsCreated;
  /**
   * Backing store for every get, set and remove context call on this panel. createModel reads the
   * PmfmMenuUIModel from here, so the model must be reachable through it before $initialize runs.
   */
  protected final  JAXXContext                                                       delegateContext                       = new DefaultJAXXContext();
  /** the applyFilterUI field */
  protected        ApplyFilterUI                                                     applyFilterUI;
  /** the broker field */
  protected        ReefDbHelpBroker                                                  broker;
  /** the clearButton field */
  protected        JButton                                                           clearButton;
  /** the fractionsCombo field */
  protected        ExtendedComboBox<FractionDTO>                                     fractionsCombo;
  /** the fractionsLabel field */
  protected        JLabel                                                            fractionsLabel;
  /** the handler field */
  protected final  PmfmMenuUIHandler                                                 handler                               = createHandler();
  /** the localCombo field */
  protected        ExtendedComboBox<BooleanDTO>                                      localCombo;
  /** the localLabel field */
  protected        JLabel                                                            localLabel;
  /** the localPanel field */
  protected        JPanel                                                            localPanel;
  /** the matricesCombo field */
  protected        ExtendedComboBox<MatrixDTO>                                       matricesCombo;
  /** the matricesLabel field */
  protected        JLabel                                                            matricesLabel;
  /** the menuPanel field */
  protected        JPanel                                                            menuPanel;
  /** the methodsCombo field */
  protected        ExtendedComboBox<MethodDTO>                                       methodsCombo;
  /** the methodsLabel field */
  protected        JLabel                                                            methodsLabel;
  /** the model field */
  protected        PmfmMenuUIModel                                                   model;
  /** the nameEditor field */
  protected        JTextField                                                        nameEditor;
  /** the nameLabel field */
  protected        JLabel                                                            nameLabel;
  /** the namePanel field */
  protected        JPanel                                                            namePanel;
  /** the parametersCombo field */
  protected        ExtendedComboBox<ParameterDTO>                                    parametersCombo;
  /** the parametersLabel field */
  protected        JLabel                                                            parametersLabel;
  /** the searchButton field */
  protected        JButton                                                           searchButton;
  /** the selectionButtonsPanel field */
  protected        JPanel                                                            selectionButtonsPanel;
  /** the selectionPanel field */
  protected        Table                                                             selectionPanel;
  /** the statusCombo field */
  protected        ExtendedComboBox<StatusDTO>                                       statusCombo;
  /** the statusLabel field */
  protected        JLabel                                                            statusLabel;
  /** the unitsCombo field */
  protected        ExtendedComboBox<UnitDTO>                                         unitsCombo;
  /** the unitsLabel field */
  protected        JLabel                                                            unitsLabel;
  /**
   * Alias of this panel, kept so that $initialize can register the root under the id "$JPanel0".
   */
  private          PmfmMenuUI                                                        $JPanel0;
  /**
   * Holder pairing the parameters label (top) with its combo (centre); it sits in row 2 of the
   * selection table.
   */
  private          JPanel                                                            $JPanel1;
  /**
   * Holder for the matrices label and combo, placed in row 3 of the selection table.
   */
  private          JPanel                                                            $JPanel2;
  /**
   * Holder for the fractions label and combo, placed in row 4 of the selection table.
   */
  private          JPanel                                                            $JPanel3;
  /**
   * Holder for the methods label and combo, placed in row 5 of the selection table.
   */
  private          JPanel                                                            $JPanel4;
  /**
   * Holder for the units label and combo, placed in row 6 of the selection table.
   */
  private          JPanel                                                            $JPanel5;
  /**
   * Holder for the status label and combo, placed in row 7 of the selection table.
   */
  private          JPanel                                                            $JPanel6;
  /**
   * <p/>
   * Constructor for PmfmMenuUI .
   * </p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public PmfmMenuUI(ApplicationUI parentUI) {
      // The alias must be set before $initialize, because $initialize stores $JPanel0 in
      // $objectMap first.
      $JPanel0 = this;
    // The parent UI is attached before $initialize, so widget creation and handler.beforeInit
    // already see it. This constructor does not initialise a delegate context, so the model lookup
    // uses only what delegateContext already holds.
    ApplicationUIUtil.setParentUI(this, parentUI);
      $initialize();
  }
  /**
   * <p/>
   * Constructor for PmfmMenuUI .
   * </p>
   *
   * @param layout           a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public PmfmMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
      // The given layout manages how menuPanel, the only direct child added in $completeSetup, is
      // placed in this panel.
      super(layout, isDoubleBuffered);
      $JPanel0 = this;
      $initialize();
  }
  /**
   * <p/>
   * Constructor for PmfmMenuUI .
   * </p>
   *
   * @param delegateContext  a {@link jaxx.runtime.JAXXContext} object.
   * @param layout           a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public PmfmMenuUI(JAXXContext delegateContext, LayoutManager layout, boolean isDoubleBuffered) {
      // The super call comes first as Java requires; the context is then set up before any widget
      // is created.
      super(layout, isDoubleBuffered);
      $JPanel0 = this;
    // Done before $initialize because createModel reads the model from the context. Swapping these
    // two lines would build the panel against a context without the caller's values.
    JAXXUtil.initContext(this, delegateContext);
      $initialize();
  }
  /**
   * <p/>
   * Constructor for PmfmMenuUI .
   * </p>
   */
  public PmfmMenuUI() {
      // No layout and no context are given, so JPanel's default layout is kept and the model comes
      // only from the empty local context. Every binding checks model for null, so no binding
      // touches a null model.
      $JPanel0 = this;
      $initialize();
  }
  /**
   * <p/>
   * Constructor for PmfmMenuUI .
   * </p>
   *
   * @param delegateContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public PmfmMenuUI(JAXXContext delegateContext) {
      // Same order as the other context constructors: alias, then context, then widgets.
      $JPanel0 = this;
    JAXXUtil.initContext(this, delegateContext);
      $initialize();
  }
  /**
   * <p/>
   * Constructor for PmfmMenuUI .
   * </p>
   *
   * @param isDoubleBuffered a boolean.
   */
  public PmfmMenuUI(boolean isDoubleBuffered) {
      // Only double buffering is set; layout and context stay at their defaults.
      super(isDoubleBuffered);
      $JPanel0 = this;
      $initialize();
  }
  /**
   * <p/>
   * Constructor for PmfmMenuUI .
   * </p>
   *
   * @param delegateContext  a {@link jaxx.runtime.JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
  public PmfmMenuUI(JAXXContext delegateContext, boolean isDoubleBuffered) {
      // Double-buffering variant that also sets up the delegate context before $initialize.
      super(isDoubleBuffered);
      $JPanel0 = this;
    JAXXUtil.initContext(this, delegateContext);
      $initialize();
  }
  /**
   * <p/>
   * Constructor for PmfmMenuUI .
   * </p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public PmfmMenuUI(LayoutManager layout) {
      // Layout-only variant; like the no-argument constructor, it sets up no delegate context.
      super(layout);
      $JPanel0 = this;
      $initialize();
  }
  /**
   * <p/>
   * Constructor for PmfmMenuUI .
   * </p>
   *
   * @param delegateContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout          a {@link java.awt.LayoutManager} object.
   */
  public PmfmMenuUI(JAXXContext delegateContext, LayoutManager layout) {
      // Layout plus context; the context is initialised before $initialize, which is the order
      // createModel depends on.
      super(layout);
      $JPanel0 = this;
    JAXXUtil.initContext(this, delegateContext);
      $initialize();
  }
  /**
   * <p/>
   * getJAXXObjectDescriptor.
   * </p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor constant again on every call; nothing is cached here.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }
  /**
   * <p/>
   * applyDataBinding.
   * </p>
   *
   * @param id a {@link java.lang.String} object.
   */
  public void applyDataBinding(String id) {
    // Attaches the binding's listener only after all components exist and only if the id is
    // registered. It then always calls processDataBinding, which copies the model's current value
    // into the widget. Example: applyDataBinding("statusCombo.selectedItem") adds a "status"
    // listener on the model, then selects model.getStatus() in statusCombo.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).applyDataBinding();
    }
    processDataBinding(id);
  }
  /** {@inheritDoc} */
  @Override public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Only delegates to the superclass. It widens Component's protected three-argument method to
    // public, so bindings and other objects can fire property changes on this panel.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }
  /**
   * <p/>
   * Getter for the field <code>$objectMap</code>.
   * </p>
   *
   * @return a {@link java.util.Map} object.
   */
  public Map<String, Object> get$objectMap() {
    // Returns the live map, not a copy, so callers can see and change the registry.
    return $objectMap;
  }
  /**
   * <p/>
   * getDataBinding.
   * </p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String id) {
    // Returns null for an unknown id.
    return $bindings.get(id);
  }
  /**
   * <p/>
   * getDataBindings.
   * </p>
   *
   * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
   */
  public JAXXBinding[] getDataBindings() {
    // Builds a new array on each call, in the TreeMap's sorted id order.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }
  /**
   * <p/>
   * getObjectById.
   * </p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link java.lang.Object} object.
   */
  public Object getObjectById(String id) {
    // Returns null for an id that was never put into $objectMap.
    return $objectMap.get(id);
  }
  /**
   * <p/>
   * processDataBinding.
   * </p>
   *
   * @param id    a {@link java.lang.String} object.
   * @param reset a boolean.
   */
  public void processDataBinding(String id, boolean reset) {
    // Without reset, a binding that is already running is skipped. For example, if setting
    // nameEditor's text fires a model "name" change that re-enters here with the same id, the
    // nested call returns at once instead of looping. Passing reset true bypasses the check.
    if (!reset && $activeBindings.contains(id)) {
        return;
    }
    // The id is marked before the update and unmarked in finally, so an exception thrown by the
    // binding cannot leave the id blocked for later calls.
    $activeBindings.add(id);
    try {
      // Before $completeSetup, or for an id that was never registered, this does nothing besides
      // adding and removing the marker.
      if (allComponentsCreated && $bindings.containsKey(id)) {
        getDataBinding(id).processDataBinding();
      }
    } finally {
      $activeBindings.remove(id);
    }
  }
  /**
   * <p/>
   * processDataBinding.
   * </p>
   *
   * @param id a {@link java.lang.String} object.
   */
  public void processDataBinding(String id) {
    // The public form never forces reentry; only processDataBinding(id, true) does.
    processDataBinding(id, false);
  }
  /**
   * <p/>
   * registerDataBinding.
   * </p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding) {
    // Registering only stores the binding. No listener is attached until applyDataBinding runs.
    $bindings.put(binding.getId(), binding);
  }
  /**
   * <p/>
   * removeDataBinding.
   * </p>
   *
   * @param id a {@link java.lang.String} object.
   */
  public void removeDataBinding(String id) {
    // Detaches the binding's model listener but keeps it in $bindings, so a later applyDataBinding
    // with the same id attaches it again. The call is ignored before all components exist.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).removeDataBinding();
    }
  }
  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> type) {
    // Looks up the entry stored under a null name, the same slot setContextValue(o) fills.
    return delegateContext.getContextValue(type, null);
  }
  /** {@inheritDoc} */
  @Override public <T> T getContextValue(Class<T> type, String name) {
    // All named context reads go to delegateContext; this panel keeps no context values itself.
    return delegateContext.getContextValue(type, name);
  }
  /** {@inheritDoc} */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }
  /** {@inheritDoc} */
  @Override public <O extends Container> O getParentContainer(Class<O> klass) {
    // Walks the Swing ancestors of this panel for the first container of the requested class.
    return SwingUtil.getParentContainer(this, klass);
  }
  /** {@inheritDoc} */
  @Override public <O extends Container> O getParentContainer(Object _this, Class<O> klass) {
    // Same search, but starting from the given object instead of this panel.
    return SwingUtil.getParentContainer(_this, klass);
  }
  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> type) {
    // Removes only the unnamed entry for the type; named entries stay.
    delegateContext.removeContextValue(type, null);
  }
  /** {@inheritDoc} */
  @Override public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }
  /** {@inheritDoc} */
  @Override public <T> void setContextValue(T o) {
    // Stores the value under a null name, so getContextValue(type) can find it later.
    delegateContext.setContextValue(o, null);
  }
  /** {@inheritDoc} */
  @Override public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }
  /**
   * <p/>
   * doKeyReleased__on__nameEditor.
   * </p>
   *
   * @param event a {@link java.awt.event.KeyEvent} object.
   */
  public void doKeyReleased__on__nameEditor(KeyEvent event) {
    // Bound by name to nameEditor's keyReleased in createNameEditor. Renaming this method requires
    // changing that string as well.
    if (log.isDebugEnabled()) {
      log.debug(event);
    }

    // The handler receives the raw key event together with the model property name "name". The
    // name field has no bean binding, so this call is the only way from the editor back to the
    // model in this class.
    handler.setText(event, "name");
  }
  /**
   * Getter for the field <code>applyFilterUI</code>.
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI} object.
   */
  public ApplyFilterUI getApplyFilterUI() {
    return applyFilterUI;
  }
  /** {@inheritDoc} */
  @Override public ReefDbHelpBroker getBroker() {
    return broker;
  }
  /**
   * Getter for the field <code>clearButton</code>.
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getClearButton() {
    return clearButton;
  }
  /**
   * Getter for the field <code>fractionsCombo</code>.
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<FractionDTO> getFractionsCombo() {
    return fractionsCombo;
  }
  /**
   * Getter for the field <code>fractionsLabel</code>.
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getFractionsLabel() {
    return fractionsLabel;
  }
  /** {@inheritDoc} */
  @Override public PmfmMenuUIHandler getHandler() {
    return handler;
  }
  /**
   * Getter for the field <code>localCombo</code>.
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<BooleanDTO> getLocalCombo() {
    return localCombo;
  }
  /**
   * Getter for the field <code>localLabel</code>.
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getLocalLabel() {
    return localLabel;
  }
  /**
   * Getter for the field <code>localPanel</code>.
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getLocalPanel() {
    return localPanel;
  }
  /**
   * Getter for the field <code>matricesCombo</code>.
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<MatrixDTO> getMatricesCombo() {
    return matricesCombo;
  }
  /**
   * Getter for the field <code>matricesLabel</code>.
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getMatricesLabel() {
    return matricesLabel;
  }
  /**
   * Getter for the field <code>menuPanel</code>.
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getMenuPanel() {
    return menuPanel;
  }
  /**
   * Getter for the field <code>methodsCombo</code>.
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<MethodDTO> getMethodsCombo() {
    return methodsCombo;
  }
  /**
   * Getter for the field <code>methodsLabel</code>.
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getMethodsLabel() {
    return methodsLabel;
  }
  /** {@inheritDoc} */
  @Override public PmfmMenuUIModel getModel() {
    return model;
  }
  /**
   * Getter for the field <code>nameEditor</code>.
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getNameEditor() {
    return nameEditor;
  }
  /**
   * Getter for the field <code>nameLabel</code>.
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getNameLabel() {
    return nameLabel;
  }
  /**
   * Getter for the field <code>namePanel</code>.
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getNamePanel() {
    return namePanel;
  }
  /**
   * Getter for the field <code>parametersCombo</code>.
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<ParameterDTO> getParametersCombo() {
    return parametersCombo;
  }
  /**
   * Getter for the field <code>parametersLabel</code>.
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getParametersLabel() {
    return parametersLabel;
  }
  /**
   * Getter for the field <code>searchButton</code>.
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getSearchButton() {
    return searchButton;
  }
  /**
   * Getter for the field <code>selectionButtonsPanel</code>.
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }
  /**
   * Getter for the field <code>selectionPanel</code>.
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
  public Table getSelectionPanel() {
    return selectionPanel;
  }
  /**
   * Getter for the field <code>statusCombo</code>.
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<StatusDTO> getStatusCombo() {
    return statusCombo;
  }
  /**
   * Getter for the field <code>statusLabel</code>.
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getStatusLabel() {
    return statusLabel;
  }
  /**
   * Getter for the field <code>unitsCombo</code>.
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<UnitDTO> getUnitsCombo() {
    return unitsCombo;
  }
  /**
   * Getter for the field <code>unitsLabel</code>.
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getUnitsLabel() {
    return unitsLabel;
  }
  /** {@inheritDoc} */
  @Override public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    // Registration is delegated entirely to the broker passed in; the panel's own broker field is
    // not used here.
    broker.installUI(c, helpId);
  }
  /**
   * <p/>
   * showHelp.
   * </p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(String helpId) {
    // Uses the broker created in $initialize, so it must not be called before construction has
    // finished.
    getBroker().showHelp(this, helpId);
  }
  /**
   * Getter for the field <code>$JPanel1</code>.
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel1() {
    // The protected getters for the holder panels let subclasses or helpers reach these unnamed
    // containers.
    return $JPanel1;
  }
  /**
   * Getter for the field <code>$JPanel2</code>.
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel2() {
    return $JPanel2;
  }
  /**
   * Getter for the field <code>$JPanel3</code>.
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel3() {
    return $JPanel3;
  }
  /**
   * Getter for the field <code>$JPanel4</code>.
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel4() {
    return $JPanel4;
  }
  /**
   * Getter for the field <code>$JPanel5</code>.
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel5() {
    return $JPanel5;
  }
  /**
   * Getter for the field <code>$JPanel6</code>.
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel6() {
    return $JPanel6;
  }
  /**
   * Every addChildren method returns early until allComponentsCreated is true, so calling one
   * during widget creation has no effect.
   */
  protected void addChildrenToLocalPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // PAGE_START puts the label above the combo, and CENTER lets the combo take the remaining
    // space of the BorderLayout.
    localPanel.add(localLabel, BorderLayout.PAGE_START);
    localPanel.add(localCombo, BorderLayout.CENTER);
  }
  /**
   * Calls made before all components exist are ignored, which keeps the menu from being filled
   * with null children.
   */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Under menuPanel's vertical BoxLayout, the addition order is the top-to-bottom order:
    // apply-filter UI, then selection table, then buttons.
    menuPanel.add(applyFilterUI);
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
  }
  /**
   * Same guard as the other fill methods; it depends on nameLabel and nameEditor already existing.
   */
  protected void addChildrenToNamePanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Label on top and editor in the centre, the same arrangement as the combo groups.
    namePanel.add(nameLabel, BorderLayout.PAGE_START);
    namePanel.add(nameEditor, BorderLayout.CENTER);
  }
  /**
   * Guarded like the other fill methods; the button panel is filled only after every widget
   * exists.
   */
  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // With GridLayout(1, 0), the addition order is the left-to-right order: clear, then search.
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }
  /**
   * Guarded like the other fill methods; it must run after the holder panels exist.
   */
  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Each group is placed in column 0, from row 0 (local) to row 7 (status). Weights are zero,
    // fill is BOTH and insets are 3 pixels. The result is one column of label-over-field groups,
    // in the same order as the gridy values.
    selectionPanel.add(localPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(namePanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel3, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel4, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel5, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel6, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }
  protected void createApplyFilterUI() {
    // new instance
    $objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this));

    applyFilterUI.setName("applyFilterUI");
  }
  protected void createBroker() {
    // new instance
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }
  protected void createClearButton() {
    // new instance
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("reefdb.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
    // Stores the ClearAction class under the "applicationAction" client property. No action
    // listener is attached to the button in this class.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }
  protected void createFractionsCombo() {
    // new instance
    $objectMap.put("fractionsCombo", fractionsCombo = new ExtendedComboBox(this));
    fractionsCombo.setName("fractionsCombo");
    fractionsCombo.setFilterable(true);
    fractionsCombo.setShowDecorator(false);
    // "fraction" names the model property this combo edits once setBean(model) runs. It matches
    // the property the fractions binding listens to.
    fractionsCombo.setProperty("fraction");
    // The reset control lets the user clear the selection and leave this criterion empty.
    fractionsCombo.setShowReset(true);
  }
  protected void createFractionsLabel() {
    // new instance
    $objectMap.put("fractionsLabel", fractionsLabel = new JLabel());
    fractionsLabel.setName("fractionsLabel");
    fractionsLabel.setText(I18n.t("reefdb.property.pmfm.fraction"));
  }
  /**
   * Called from the handler field's initialiser, so it runs before any constructor body. An
   * override in a subclass runs before that subclass's own fields are set and must not rely on
   * them.
   */
  protected PmfmMenuUIHandler createHandler() {
    return new PmfmMenuUIHandler();
  }
  protected void createLocalCombo() {
    // new instance
    $objectMap.put("localCombo", localCombo = new ExtendedComboBox(this));
    localCombo.setName("localCombo");
    localCombo.setFilterable(true);
    localCombo.setShowDecorator(false);
    // "isLocal" must match both the property the local binding listens to and the model's
    // getIsLocal getter.
    localCombo.setProperty("isLocal");
    localCombo.setShowReset(true);
  }
  protected void createLocalLabel() {
    // new instance
    $objectMap.put("localLabel", localLabel = new JLabel());
    localLabel.setName("localLabel");
    localLabel.setText(I18n.t("reefdb.filter.filterElement.local"));
  }
  protected void createLocalPanel() {
    // new instance
    $objectMap.put("localPanel", localPanel = new JPanel());
    localPanel.setName("localPanel");
    // BorderLayout is required because addChildrenToLocalPanel uses PAGE_START and CENTER
    // constraints.
    localPanel.setLayout(new BorderLayout());
  }
  protected void createMatricesCombo() {
    // new instance
    $objectMap.put("matricesCombo", matricesCombo = new ExtendedComboBox(this));
    matricesCombo.setName("matricesCombo");
    matricesCombo.setFilterable(true);
    matricesCombo.setShowDecorator(false);
    // "matrix" ties this combo to the model property of the same name, which the matrices binding
    // listens to.
    matricesCombo.setProperty("matrix");
    matricesCombo.setShowReset(true);
  }
  protected void createMatricesLabel() {
    // new instance
    $objectMap.put("matricesLabel", matricesLabel = new JLabel());
    matricesLabel.setName("matricesLabel");
    matricesLabel.setText(I18n.t("reefdb.property.pmfm.matrix"));
  }
  protected void createMenuPanel() {
    // new instance
    $objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    // BoxLayout takes the panel it lays out as an argument, so it can only be built after
    // menuPanel exists. PAGE_AXIS stacks the children vertically.
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }
  protected void createMethodsCombo() {
    // new instance
    $objectMap.put("methodsCombo", methodsCombo = new ExtendedComboBox(this));
    methodsCombo.setName("methodsCombo");
    methodsCombo.setFilterable(true);
    methodsCombo.setShowDecorator(false);
    // "method" is the model property this combo edits; the methods binding listens to the same
    // name.
    methodsCombo.setProperty("method");
    methodsCombo.setShowReset(true);
  }
  protected void createMethodsLabel() {
    // new instance
    $objectMap.put("methodsLabel", methodsLabel = new JLabel());
    methodsLabel.setName("methodsLabel");
    methodsLabel.setText(I18n.t("reefdb.property.pmfm.method"));
  }
  protected void createModel() {
    // The model is looked up, not built. If no PmfmMenuUIModel is in the context, model stays
    // null, and the null checks in the bindings are the only thing that keeps them from failing.
    $objectMap.put("model", model = getContextValue(PmfmMenuUIModel.class));
  }
  protected void createNameEditor() {
    // new instance
    $objectMap.put("nameEditor", nameEditor = new JTextField());
    nameEditor.setName("nameEditor");
    // Fifteen columns sets the preferred width of the field.
    nameEditor.setColumns(15);
    // The listener is produced from an interface, event method name and target method name, so
    // only keyReleased reaches this panel; key presses and typed keys are not forwarded.
    nameEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__nameEditor"));
  }
  protected void createNameLabel() {
    // new instance
    $objectMap.put("nameLabel", nameLabel = new JLabel());
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("reefdb.property.name"));
  }
  protected void createNamePanel() {
    // new instance
    $objectMap.put("namePanel", namePanel = new JPanel());
    namePanel.setName("namePanel");
    // BorderLayout, because addChildrenToNamePanel places the label at PAGE_START and the editor
    // at CENTER.
    namePanel.setLayout(new BorderLayout());
  }
  protected void createParametersCombo() {
    // new instance
    $objectMap.put("parametersCombo", parametersCombo = new ExtendedComboBox(this));
    parametersCombo.setName("parametersCombo");
    parametersCombo.setFilterable(true);
    parametersCombo.setShowDecorator(false);
    // "parameter" links this combo to the model property that the parameters binding listens to.
    parametersCombo.setProperty("parameter");
    parametersCombo.setShowReset(true);
  }
  protected void createParametersLabel() {
    // new instance
    $objectMap.put("parametersLabel", parametersLabel = new JLabel());
    parametersLabel.setName("parametersLabel");
    parametersLabel.setText(I18n.t("reefdb.property.pmfm.parameter"));
  }
  protected void createSearchButton() {
    // new instance
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("reefdb.action.search.label"));
    searchButton.setToolTipText(I18n.t("reefdb.action.search.tip"));
    // Stores SearchAction.class under the same client property key as the clear button; no
    // listener is added here.
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }
  protected void createSelectionButtonsPanel() {
    // new instance
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row with as many columns as children, so the two buttons share the width equally.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }
  protected void createSelectionPanel() {
    // new instance
    $objectMap.put("selectionPanel", selectionPanel = new Table());
    // The Table is laid out with the GridBagConstraints passed in addChildrenToSelectionPanel.
    selectionPanel.setName("selectionPanel");
  }
  protected void createStatusCombo() {
    // new instance
    $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this));
    statusCombo.setName("statusCombo");
    statusCombo.setFilterable(true);
    statusCombo.setShowDecorator(false);
    // "status" must match the status binding's listener property and the model's getStatus getter.
    statusCombo.setProperty("status");
    statusCombo.setShowReset(true);
  }
  protected void createStatusLabel() {
    // new instance
    $objectMap.put("statusLabel", statusLabel = new JLabel());
    statusLabel.setName("statusLabel");
    statusLabel.setText(I18n.t("reefdb.property.status"));
  }
  protected void createUnitsCombo() {
    // new instance
    $objectMap.put("unitsCombo", unitsCombo = new ExtendedComboBox(this));
    unitsCombo.setName("unitsCombo");
    unitsCombo.setFilterable(true);
    unitsCombo.setShowDecorator(false);
    // "unit" links this combo to the model property that the units binding listens to.
    unitsCombo.setProperty("unit");
    unitsCombo.setShowReset(true);
  }
  protected void createUnitsLabel() {
    // new instance
    $objectMap.put("unitsLabel", unitsLabel = new JLabel());
    unitsLabel.setName("unitsLabel");
    unitsLabel.setText(I18n.t("reefdb.property.pmfm.unit"));
  }
  private void $completeSetup() {
    // The flag is set first; otherwise every addChildren method below would return at once and the
    // panel would stay empty.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }


    // menuPanel is the only child added directly to this panel; everything else is nested inside
    // it.
    this.add(menuPanel);
    addChildrenToMenuPanel();

    addChildrenToSelectionPanel();
    addChildrenToLocalPanel();
    addChildrenToNamePanel();
    // The six holder panels are filled inline rather than through addChildren methods, each with
    // its label on top and its combo in the centre.
    $JPanel1.add(parametersLabel, BorderLayout.PAGE_START);
    $JPanel1.add(parametersCombo, BorderLayout.CENTER);
    $JPanel2.add(matricesLabel, BorderLayout.PAGE_START);
    $JPanel2.add(matricesCombo, BorderLayout.CENTER);
    $JPanel3.add(fractionsLabel, BorderLayout.PAGE_START);
    $JPanel3.add(fractionsCombo, BorderLayout.CENTER);
    $JPanel4.add(methodsLabel, BorderLayout.PAGE_START);
    $JPanel4.add(methodsCombo, BorderLayout.CENTER);
    $JPanel5.add(unitsLabel, BorderLayout.PAGE_START);
    $JPanel5.add(unitsCombo, BorderLayout.CENTER);
    $JPanel6.add(statusLabel, BorderLayout.PAGE_START);
    $JPanel6.add(statusCombo, BorderLayout.CENTER);
    addChildrenToSelectionButtonsPanel();
    // Applies every registered binding in sorted id order. Each one attaches its model listener
    // and copies the current model value into its widget. This runs after the widgets are
    // assembled and before the combos get their bean type and bean.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Tells each combo the class of its items; the eight filter widgets use seven DTO types.
    localCombo.setBeanType(BooleanDTO.class);
    parametersCombo.setBeanType(ParameterDTO.class);
    matricesCombo.setBeanType(MatrixDTO.class);
    fractionsCombo.setBeanType(FractionDTO.class);
    methodsCombo.setBeanType(MethodDTO.class);
    unitsCombo.setBeanType(UnitDTO.class);
    statusCombo.setBeanType(StatusDTO.class);
    // Centre alignment affects these buttons only where their container honours alignmentX.
    clearButton.setAlignmentX(0.5f);
    searchButton.setAlignmentX(0.5f);
    // The titled border frames the whole selection table.
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title")));
    // Links each label to its field, which also lets keyboard mnemonics and accessibility tools
    // find the field.
    localLabel.setLabelFor(localCombo);
    // Together with setProperty("isLocal"), this makes the combo write its selection back to the
    // model. The binding handles the opposite direction, model to combo.
    localCombo.setBean(model);
    // The name editor gets no bean; its edits reach the model only through
    // doKeyReleased__on__nameEditor.
    nameLabel.setLabelFor(nameEditor);
    parametersLabel.setLabelFor(parametersCombo);
    parametersCombo.setBean(model);
    matricesLabel.setLabelFor(matricesCombo);
    matricesCombo.setBean(model);
    fractionsLabel.setLabelFor(fractionsCombo);
    fractionsCombo.setBean(model);
    methodsLabel.setLabelFor(methodsCombo);
    methodsCombo.setBean(model);
    unitsLabel.setLabelFor(unitsCombo);
    unitsCombo.setBean(model);
    statusLabel.setLabelFor(statusCombo);
    statusCombo.setBean(model);
    // Action icons are looked up by key and set last, after the buttons' text and tooltips.
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }
  private void $initialize() {
    // A second call does nothing once setup has finished.
    if (allComponentsCreated) {
        return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // --- Invoke pre-init methods --- //
    handler.beforeInit(this);
    // --- Create widget --- //
      $objectMap.put("$JPanel0", $JPanel0);
    // The model is fetched first because the bindings and the setBean calls in $completeSetup
    // depend on it.
    createModel();
    // The broker is created early, before the other widgets.
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    createLocalPanel();
    createLocalLabel();
    createLocalCombo();
    createNamePanel();
    createNameLabel();
    createNameEditor();
    // Each holder panel is created just before the label and combo it will contain. BorderLayout
    // is set now because $completeSetup adds with PAGE_START and CENTER.
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
    createParametersLabel();
    createParametersCombo();
    $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new BorderLayout());
    createMatricesLabel();
    createMatricesCombo();
    $objectMap.put("$JPanel3", $JPanel3 = new JPanel());
    $JPanel3.setName("$JPanel3");
    $JPanel3.setLayout(new BorderLayout());
    createFractionsLabel();
    createFractionsCombo();
    $objectMap.put("$JPanel4", $JPanel4 = new JPanel());
    $JPanel4.setName("$JPanel4");
    $JPanel4.setLayout(new BorderLayout());
    createMethodsLabel();
    createMethodsCombo();
    $objectMap.put("$JPanel5", $JPanel5 = new JPanel());
    $JPanel5.setName("$JPanel5");
    $JPanel5.setLayout(new BorderLayout());
    createUnitsLabel();
    createUnitsCombo();
    $objectMap.put("$JPanel6", $JPanel6 = new JPanel());
    $JPanel6.setName("$JPanel6");
    $JPanel6.setLayout(new BorderLayout());
    createStatusLabel();
    createStatusCombo();
    // The button panel is created before its two buttons, matching the order used everywhere else.
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    // Gives the root panel the same name as its $objectMap id.
    this.setName("$JPanel0");
    // Bindings must be registered before $completeSetup, which applies all of them at once. A
    // binding registered later would need its own applyDataBinding call.
    $registerDefaultBindings();
    // --- Build java ui --- //
    $completeSetup();
    // afterInit runs once the component tree, bindings and beans are all in place.
    handler.afterInit(this);
  }
  private void $registerDefaultBindings() {
      // Model-to-widget binding for the local flag. Apply listens to the model's "isLocal"
      // property with this binding as the listener. Process selects model.getIsLocal() in
      // localCombo. Remove detaches the listener.
      registerDataBinding(new DefaultJAXXBinding(this, BINDING_LOCAL_COMBO_SELECTED_ITEM, true) {

        @Override
        public void applyDataBinding() {
          // Every method in every binding is skipped when model is null, so a panel built without
          // a model in its context makes these bindings no-ops.
          if (model != null) {
            model.addPropertyChangeListener("isLocal", this);
          }
        }

        @Override
        public void processDataBinding() {
          if (model != null) {
            // Selecting the model's value in the combo may fire combo events. The $activeBindings
            // guard in processDataBinding prevents this binding from re-entering while it runs.
            localCombo.setSelectedItem(model.getIsLocal());
          }
        }

        @Override
        public void removeDataBinding() {
          if (model != null) {
            model.removePropertyChangeListener("isLocal", this);
          }
        }

      });
      
      // Keeps nameEditor's text in line with the model's "name" property. The opposite direction
      // goes through the key listener and handler.setText.
      registerDataBinding(new DefaultJAXXBinding(this, BINDING_NAME_EDITOR_TEXT, true) {

        @Override
        public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("name", this);
          }
        }

        @Override
        public void processDataBinding() {
          if (model != null) {
            // Called on every model "name" change, including changes caused by typing in this same
            // field.
            SwingUtil.setText(nameEditor, model.getName());
          }
        }

        @Override
        public void removeDataBinding() {
          if (model != null) {
            model.removePropertyChangeListener("name", this);
          }
        }

      });
      
      // Listens to the model's "parameter" property and selects model.getParameter() in
      // parametersCombo whenever it changes.
      registerDataBinding(new DefaultJAXXBinding(this, BINDING_PARAMETERS_COMBO_SELECTED_ITEM, true) {

        @Override
        public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("parameter", this);
          }
        }

        @Override
        public void processDataBinding() {
          if (model != null) {
            // An item the combo does not contain is passed to setSelectedItem as is; what the
            // combo then shows depends on ExtendedComboBox.
            parametersCombo.setSelectedItem(model.getParameter());
          }
        }

        @Override
        public void removeDataBinding() {
          if (model != null) {
            model.removePropertyChangeListener("parameter", this);
          }
        }

      });
      
      // Same pattern for the matrix: the model's "matrix" property drives matricesCombo's
      // selection.
      registerDataBinding(new DefaultJAXXBinding(this, BINDING_MATRICES_COMBO_SELECTED_ITEM, true) {

        @Override
        public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("matrix", this);
          }
        }

        @Override
        public void processDataBinding() {
          if (model != null) {
            matricesCombo.setSelectedItem(model.getMatrix());
          }
        }

        @Override
        public void removeDataBinding() {
          if (model != null) {
            model.removePropertyChangeListener("matrix", this);
          }
        }

      });
      
      // Same pattern for the fraction: the model's "fraction" property drives fractionsCombo's
      // selection.
      registerDataBinding(new DefaultJAXXBinding(this, BINDING_FRACTIONS_COMBO_SELECTED_ITEM, true) {

        @Override
        public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("fraction", this);
          }
        }

        @Override
        public void processDataBinding() {
          if (model != null) {
            fractionsCombo.setSelectedItem(model.getFraction());
          }
        }

        @Override
        public void removeDataBinding() {
          if (model != null) {
            model.removePropertyChangeListener("fraction", this);
          }
        }

      });
      
      // Same pattern for the method: the model's "method" property drives methodsCombo's
      // selection.
      registerDataBinding(new DefaultJAXXBinding(this, BINDING_METHODS_COMBO_SELECTED_ITEM, true) {

        @Override
        public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("method", this);
          }
        }

        @Override
        public void processDataBinding() {
          if (model != null) {
            methodsCombo.setSelectedItem(model.getMethod());
          }
        }

        @Override
        public void removeDataBinding() {
          if (model != null) {
            model.removePropertyChangeListener("method", this);
          }
        }

      });
      
      // Same pattern for the unit: the model's "unit" property drives unitsCombo's selection.
      registerDataBinding(new DefaultJAXXBinding(this, BINDING_UNITS_COMBO_SELECTED_ITEM, true) {

        @Override
        public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("unit", this);
          }
        }

        @Override
        public void processDataBinding() {
          if (model != null) {
            unitsCombo.setSelectedItem(model.getUnit());
          }
        }

        @Override
        public void removeDataBinding() {
          if (model != null) {
            model.removePropertyChangeListener("unit", this);
          }
        }

      });
      
      // Same pattern for the status: the model's "status" property drives statusCombo's selection.
      // It is the last of the eight bindings registered; the TreeMap later applies them in sorted
      // id order, not in this order.
      registerDataBinding(new DefaultJAXXBinding(this, BINDING_STATUS_COMBO_SELECTED_ITEM, true) {

        @Override
        public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("status", this);
          }
        }

        @Override
        public void processDataBinding() {
          if (model != null) {
            statusCombo.setSelectedItem(model.getStatus());
          }
        }

        @Override
        public void removeDataBinding() {
          if (model != null) {
            // Removal uses the same property name as registration. A mismatch here would leave the
            // listener attached to the model after removeDataBinding.
            model.removePropertyChangeListener("status", this);
          }
        }

      });
      
    }
}
