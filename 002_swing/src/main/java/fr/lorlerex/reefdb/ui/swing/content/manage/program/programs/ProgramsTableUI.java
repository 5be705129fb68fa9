/*
 * Builds a Swing panel that shows programs in a table, with a strip of action buttons, an action
 * combo box and a right-click popup, and keeps each control's enabled state in step with a
 * ProgramsTableUIModel read from the JAXX context. Every constructor ends in initialize, which
 * calls handler.beforeInit, creates each component and files it in objectMap by id, registers
 * seven data bindings, runs completeSetup to lay out, bind and validate, and finally calls
 * handler.afterInit. User events reach the doXxx methods through listeners that JAXXUtil looks up
 * by method name, and those methods delegate to the model or the handler. Binding apply, process
 * and remove calls do nothing until allComponentsCreated is set at the start of completeSetup.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.programs;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * The panel is itself the titled container: addChildrenToTablePanel adds the scroll pane and the
 * button strip to it with GridBagConstraints, and completeSetup gives it a titled border.
 */
public class ProgramsTableUI extends Table implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ProgramsTableUIModel, ProgramsTableUIHandler>, JAXXObject, JAXXValidator
{

  /** Logger. */
  private static final Log log = LogFactory.getLog(ProgramsTableUI.class);

  /** Constant <code>BINDING_ADD_PROGRAM_BUTTON_ENABLED="addProgramButton.enabled"</code> */
  public static final String BINDING_ADD_PROGRAM_BUTTON_ENABLED = "addProgramButton.enabled";

  /** Constant <code>BINDING_DELETE_PROGRAM_BOUTON_ENABLED="deleteProgramBouton.enabled"</code> */
  public static final String BINDING_DELETE_PROGRAM_BOUTON_ENABLED = "deleteProgramBouton.enabled";

  /** Constant <code>BINDING_EDIT_COMBOBOX_ENABLED="editCombobox.enabled"</code> */
  public static final String BINDING_EDIT_COMBOBOX_ENABLED = "editCombobox.enabled";

  /** Constant <code>BINDING_EDIT_PROGRAM_CODE_ENABLED="editProgramCode.enabled"</code> */
  public static final String BINDING_EDIT_PROGRAM_CODE_ENABLED = "editProgramCode.enabled";

  /** Constant <code>BINDING_SHOW_MANAGERS_BUTTON_ENABLED="showManagersButton.enabled"</code> */
  public static final String BINDING_SHOW_MANAGERS_BUTTON_ENABLED = "showManagersButton.enabled";

  /** Constant <code>BINDING_SHOW_RECORDER_DEPARTMENTS_BUTTON_ENABLED="showRecorderDepartmentsButton.enabled"</code> */
  public static final String BINDING_SHOW_RECORDER_DEPARTMENTS_BUTTON_ENABLED = "showRecorderDepartmentsButton.enabled";

  /** Constant <code>BINDING_SHOW_RECORDER_PERSONS_BUTTON_ENABLED="showRecorderPersonsButton.enabled"</code> */
  public static final String BINDING_SHOW_RECORDER_PERSONS_BUTTON_ENABLED = "showRecorderPersonsButton.enabled";
  private static final long serialVersionUID = 1L;

  /**
   * Compressed JAXXObject descriptor.
   */

  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Xz1MjRRRusgQW2HV3QVioZTX8WAyrTsQt9YAoC4ECCnYpghYlB+3MNGHWmenZnh4STKH+Cf4JevdilRf1ZO3Bswcvlgf/Acvy4NXydc8kk5nMJKOBw5C8fu/r975+/b3J13+grMPQzBNcqynMtbhuEmXn4dHR4/ITovIicVSm25wy5P31ZVDmGI1oTbvD0dzxrggv+OGFdWra1CJWS/TyLhp2+LlBnFNCOEd3wxGq4xRKzeXlmu2yBmozqTjUL//6M/OF9vlXGYRqNmQ3BqXkukUFlfTvooyucTQKO53hgoGtCqTBdKsC+V4XtnUDO84jbJKn6FM0uIsGbMwAjKPZ9CVLDBlfszka5rhskH1sEYOjnROm6CeMmIQpjJATray4uuJUIQNFpRYHQMXEFq4QxWa0wrDZ+O8o+/6HQ4H33rZtyz0GOMqaVBPgjy8PfE8gBjsMlBn9mDCOXu6wxQF8L5a3IG5NegfhQ2fY0DUMHAFC6LSaCz5GSTzfbxgDhOvzOyWVUcMQPL7G0W1xVjU/qGVJuA81o3zqqe3COUyEQqRxj1husMcNounc52Ed6udoPBQivLc5MYX7ZJCZ3cocR0oLQ09drDG9Qh4EJMmMvDJlgEAZb4Jdnd+RjQIVjobTFdZwcQ3fJfF9Tjxmmms3sab5lay5nMPZo7EQnmcV3vPNoGuifujrMi3TWrR4aV+jtXCIpKzomuZ5AJgPu4w6p7S6J7uOOYleU8LrgKiUaYTtgye1kp3vtjoXCdxQbkJvJweMQTMTThqMUDfercHo6zGMwtouLsecjLQKpzdt0KI7oe4GlVMClQtkqO8YZZkLZo4mj9uF8QCWPEmcjEiiAJSr/0yM/fLDb99uNnRwCvYej3VtkXHQJ2hWG+6xLra+4Ymgy3WjsIft5WM05ABPqqfx0zGJlfxlSA72uyXCFRGubGHnFCCyg7/++Gzio5+voMwmGjYo1jax8N9GQ/yUAQvU0Gr2u6syo2vVq/C8KXITAiMPk6ON+pr85AWeKyojmJNDnRtE81byPD/rS09ExRQu3GYXFy9qwN10DHfNAspDP/09VvpmtcFfH9QzlegecJj9AA3olqFbRE4Sf0jETo4R2yGuRoNhEDceUGg+2L4YrcpnsY2ofvAGXnRqbQs9R1fgmnOwkhoMqFs+KSo1TWopFqlyNMIpNQ51+1B6vJBAG7gCdSCRg8QSuQDm7bqcKYrulPAZ2fDMeUGsyGxLMiY+7aAYselWRhbu0IfYtg1dxaKYh7Ikju7Ui6331DMrqqDrIlL5gHejm8U/Hy6+sRqufyahfs87SsFKfcbjoEK41whEO6BVJ78IrGyYNj/PL+YWFnLpiYqToW5cZYLx/ln9FFuaAXMFDswjp6HKclznI2L8Sq5dej1brNCGl9pkdfGilZx79SRuHP0TAsSsrOSWYkkITZlu1V+BPc90R5eTNXuCDYdEGqFfwDXbYDTcBmItLofo2ErRsHGbtqfmp/FiQqOZ/llEG3Oui3+0Nf8/+zHT+LKLX0gohoWbLsrB/XRhl0dF8ivHZTPSrbSWuxZlRUkfennMdH6/+q9DKnxDk7qj7d07XXdEwqIcHLRwAG9rBmlhAhiYWclZrmEEKh7vB+L+iFQFfoKwR385dKNIvPAY+BwGAEfPvQ0/dXCurFsa7PxOG3yfeM52RRTm78Tj+3iEeylyGobfXRVLHPVRB6SXUuXyrAPC/Z4RCj0jLPWM8KBnhDd6PtW3Upxqv656v3YSMKZTZfF7zx3RCeHVnhHSdUQnhHQd0QkhXUd0QhAd8S8T5WW1oRMAAA==";
  /**
   * Holds every binding under its id. Because this is a TreeMap, getDataBindings and the
   * applyDataBinding pass in completeSetup visit bindings in id order, not in registration order.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Holds the ids of bindings being processed right now. processDataBinding checks it so that a
   * binding whose update fires a property change back into itself does not recurse.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();

  protected Map<String, Object> bindingSources = new HashMap<String, Object>();

  /**
   * Holds every created component under its id, including unnamed ones stored as "$JPanel0" or
   * "$JLabel0"; getObjectById and getValidator read from it.
   */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();

  protected Map<?, ?> previousValues = new HashMap<Object, Object>();

  /**
   * Stays false while initialize creates components, so addChildrenTo methods and binding calls
   * return without acting. Once true, a second call to initialize returns at once.
   */
  private boolean allComponentsCreated;

  @Override
  public void applyDataBinding(String binding) {
    // Attaching the listeners is not enough by itself, so processing follows at once and the
    // control reflects the model's current state without waiting for a change event.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    // This also runs for unknown ids, which is harmless because processDataBinding checks
    // bindings.containsKey itself.
    processDataBinding(binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Re-declared public, because Component declares this method protected; it only forwards to
    // the superclass.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings() {
    // The array comes out in id order because bindings is a TreeMap.
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  public Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * For example, if processing "editProgramCode.enabled" triggers a nested
   * processDataBinding("editProgramCode.enabled") with force false, the nested call returns at
   * once. Passing force true skips this guard.
   */
  public void processDataBinding(String binding, boolean force) {
    if (!force && activeBindings.contains(binding)) {
      return;
    }
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && (bindings.containsKey(binding))) {
        getDataBinding(binding).processDataBinding();
      }
    }
    finally {
      // Removing the id in finally means an exception thrown by a binding does not leave it marked
      // active and block every later update.
      activeBindings.remove(binding);
    }
  }

  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    // Registering a second binding with the same id replaces the first one in the map.
    bindings.put(binding.getId(), binding);
  }

  public void removeDataBinding(String binding) {
    // Only detaches the binding's listeners; the binding stays in the map and can be applied again
    // later.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /** Context implementation. */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /**
   * A null name looks up the unnamed entry for the class. createModel uses this to fetch the
   * model, so a ProgramsTableUIModel must be in the context before initialize runs.
   */
  public <T> T getContextValue(Class<T> clazz) {
    return delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Walks up the containment hierarchy starting from this panel.
    return SwingUtil.getParentContainer(this, klass);
  }

  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }

  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  @Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  @Override
  public SwingValidator<?> getValidator(String validatorId) {
    // Gives null for any id that detectValidators did not find. validatorIds is an empty list
    // until the end of completeSetup, so before then this always gives null.
    return validatorIds.contains(validatorId) ? (SwingValidator<?>)getObjectById(validatorId): null;
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  public void registerValidatorFields() {
    // Scans this object's @ValidatorField annotations, such as the one on editCombobox.
    SwingValidatorUtil.detectValidatorFields(this);
  }


  /**
   * Because this is a field initializer, createHandler runs before any constructor body. An
   * overriding createHandler in a subclass would therefore run before that subclass's own fields
   * are set.
   */
  protected final ProgramsTableUIHandler handler = createHandler();


  
  protected JButton addProgramButton;
  protected ReefDbHelpBroker broker;
  protected JButton deleteProgramBouton;
  protected JButton editDummyButton;
  protected JMenuItem editProgramCode;
  protected ProgramsTableUIModel model;
  protected SwingTable programsTable;
  protected JButton showManagersButton;
  protected JButton showRecorderDepartmentsButton;
  protected JButton showRecorderPersonsButton;
  /**
   * Points at this panel so that initialize can register it in objectMap under the id
   * "tablePanel".
   */
  protected ProgramsTableUI tablePanel = this;
  protected JPopupMenu tablePopup;

  /**
   * Replaced in completeSetup by the list that SwingValidatorUtil.detectValidators returns.
   */
  protected List<String> validatorIds = new ArrayList<String>();
  
  /**
   * Created in createValidator for ProgramsTableUIModel; addChildrenToValidator later sets the
   * model as its bean.
   */
  @Validator(validatorId = "validator")
  protected SwingValidator<ProgramsTableUIModel> validator;

  /**
   * Ties validation of the model property singleSelectedRow to the editor named editCombobox, so
   * messages for that property show on the combo box.
   */
  @ValidatorField(validatorId = "validator", propertyName = "singleSelectedRow", editorName = "editCombobox")
  protected JComboBox editCombobox;



  /**
   * Adds the row through the model directly instead of the handler. The button is enabled only
   * while model.isSaveEnabled() is true.
   */
  public void doActionPerformed__on__addProgramButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    model.addNewRow();
  }



  /**
   * Runs from the popup menu item, which the first binding enables only when the single selected
   * row reports isNewCode.
   */
  public void doActionPerformed__on__editProgramCode(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.editProgramCode();
  }



  /**
   * The three show buttons start hidden, and the combo box model built in completeSetup is given
   * each of them.
   */
  public void doActionPerformed__on__showManagersButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.showManagers();
  }



  public void doActionPerformed__on__showRecorderDepartmentsButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.showRecorderDepartments();
  }



  public void doActionPerformed__on__showRecorderPersonsButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.showRecorderPersons();
  }



  /**
   * Runs on every mouse click on the table and passes the popup menu along with the event, so the
   * handler can pick the row and work with the menu.
   */
  public void doMouseClicked__on__programsTable(MouseEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.autoSelectRowInTable(event, tablePopup);
  }

    public JButton getAddProgramButton() {
      return addProgramButton;
    }

    public ReefDbHelpBroker getBroker() {
      return broker;
    }

    public JButton getDeleteProgramBouton() {
      return deleteProgramBouton;
    }

    public JComboBox getEditCombobox() {
      return editCombobox;
    }

    public JButton getEditDummyButton() {
      return editDummyButton;
    }

    public JMenuItem getEditProgramCode() {
      return editProgramCode;
    }

    public ProgramsTableUIHandler getHandler() {
      return handler;
    }

    public ProgramsTableUIModel getModel() {
      return model;
    }

    public SwingTable getProgramsTable() {
      return programsTable;
    }

    public JButton getShowManagersButton() {
      return showManagersButton;
    }

    public JButton getShowRecorderDepartmentsButton() {
      return showRecorderDepartmentsButton;
    }

    public JButton getShowRecorderPersonsButton() {
      return showRecorderPersonsButton;
    }


    public JPopupMenu getTablePopup() {
      return tablePopup;
    }

    public SwingValidator<ProgramsTableUIModel> getValidator() {
      return validator;
    }


    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
        broker.installUI(c, helpId);
    }

    /**
     * Uses the broker created in createBroker with the help id "reefdb.home.help".
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

  // fields
  private JLabel label;
  private JPanel contentPanel;
  private JPanel buttonsPanel;
  private JPanel labelPanel;
  private JScrollPane programsScrollPane;

  // getters

  protected JLabel getLabel() {
      return label;
    }

  protected JPanel getContentPanel() {
      return contentPanel;
    }

  protected JPanel getButtonsPanel() {
      return buttonsPanel;
    }

  protected JPanel getLabelPanel() {
      return labelPanel;
    }

  protected JScrollPane getProgramsScrollPane() {
      return programsScrollPane;
    }

  /**
   * The scroll pane sits in row 0 with weighty 1.0, so it takes all extra height. The content
   * panel sits in row 1 with weighty 0.0 and keeps its natural height. Both fill horizontally with
   * 3-pixel insets.
   */
  protected void addChildrenToTablePanel() {
    if (!allComponentsCreated) {

      return;
    }
    add(programsScrollPane, new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(3, 3, 3, 3),0,0));
    add(contentPanel, new GridBagConstraints(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(3, 3, 3, 3),0,0));
  }

  protected void addChildrenToTablePopup() {
    if (!allComponentsCreated) {

      return;
    }
    // This is the popup's only item; the handler gets the popup itself through
    // doMouseClicked__on__programsTable.
    tablePopup.add(editProgramCode);
  }

  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {

      return;
    }
    // Sets the overlay used to draw validation marks, then binds the validator to the model taken
    // from the context.
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createAddProgramButton() {
    objectMap.put("addProgramButton", addProgramButton = new JButton());
    addProgramButton.setName("addProgramButton");
    addProgramButton.setText(I18n.t("reefdb.common.new"));
    addProgramButton.setToolTipText(I18n.t("reefdb.program.program.new.tip"));
    // The listener is found by the method name string, so renaming
    // doActionPerformed__on__addProgramButton without changing this string breaks the link, and
    // the compiler will not flag it.
    addProgramButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__addProgramButton"));
  }

  protected void createBroker() {
    objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createDeleteProgramBouton() {
    objectMap.put("deleteProgramBouton", deleteProgramBouton = new JButton());
    deleteProgramBouton.setName("deleteProgramBouton");
    deleteProgramBouton.setText(I18n.t("reefdb.common.delete"));
    deleteProgramBouton.setToolTipText(I18n.t("reefdb.program.program.delete.tip"));
    // No listener is added in this class; the button's action is recorded only as the
    // applicationAction client property naming DeleteProgramAction.
    deleteProgramBouton.putClientProperty("applicationAction", DeleteProgramAction.class);
  }

  protected void createEditCombobox() {
    // Starts with no items; completeSetup replaces its model with one built by
    // handler.newActionComboBoxModel.
    objectMap.put("editCombobox", editCombobox = new JComboBox<Object>());
    editCombobox.setName("editCombobox");
  }

  protected void createEditDummyButton() {
    objectMap.put("editDummyButton", editDummyButton = new JButton());
    editDummyButton.setName("editDummyButton");
    // Stays hidden, but it is still added to the button strip and passed to the combo box model
    // with the three show buttons.
    editDummyButton.setVisible(false);
    editDummyButton.setText(I18n.t("reefdb.common.edit"));
  }

  protected void createEditProgramCode() {
    objectMap.put("editProgramCode", editProgramCode = new JMenuItem());
    editProgramCode.setName("editProgramCode");
    editProgramCode.setText(I18n.t("reefdb.program.program.editProgramCode"));
    editProgramCode.setToolTipText(I18n.t("reefdb.program.program.editProgramCode.tip"));
    editProgramCode.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__editProgramCode"));
  }

  protected ProgramsTableUIHandler createHandler() {
    return new ProgramsTableUIHandler();
  }

  protected void createModel() {
    // The model is read from the JAXX context instead of being created here, so the panel shares
    // whatever instance the context holds. If that value is null, each binding's model != null
    // check makes it do nothing.
    objectMap.put("model", model = getContextValue(ProgramsTableUIModel.class));
  }

  protected void createProgramsTable() {
    objectMap.put("programsTable", programsTable = new SwingTable());
    programsTable.setName("programsTable");
    // The table is placed inside the scroll pane's viewport later, in completeSetup.
    programsTable.addMouseListener((MouseListener) JAXXUtil.getEventListener(MouseListener.class,"mouseClicked",this,"doMouseClicked__on__programsTable"));
  }

  protected void createShowManagersButton() {
    objectMap.put("showManagersButton", showManagersButton = new JButton());
    showManagersButton.setName("showManagersButton");
    showManagersButton.setVisible(false);
    showManagersButton.setText(I18n.t("reefdb.program.program.managers"));
    showManagersButton.setToolTipText(I18n.t("reefdb.program.program.managers.tip"));
    showManagersButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__showManagersButton"));
  }

  protected void createShowRecorderDepartmentsButton() {
    objectMap.put("showRecorderDepartmentsButton", showRecorderDepartmentsButton = new JButton());
    showRecorderDepartmentsButton.setName("showRecorderDepartmentsButton");
    showRecorderDepartmentsButton.setVisible(false);
    showRecorderDepartmentsButton.setText(I18n.t("reefdb.program.program.recorderDepartments"));
    showRecorderDepartmentsButton.setToolTipText(I18n.t("reefdb.program.program.recorderDepartments.tip"));
    showRecorderDepartmentsButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__showRecorderDepartmentsButton"));
  }

  protected void createShowRecorderPersonsButton() {
    objectMap.put("showRecorderPersonsButton", showRecorderPersonsButton = new JButton());
    showRecorderPersonsButton.setName("showRecorderPersonsButton");
    showRecorderPersonsButton.setVisible(false);
    showRecorderPersonsButton.setText(I18n.t("reefdb.program.program.recorderPersons"));
    showRecorderPersonsButton.setToolTipText(I18n.t("reefdb.program.program.recorderPersons.tip"));
    showRecorderPersonsButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__showRecorderPersonsButton"));
  }

  protected void createTablePopup() {
    objectMap.put("tablePopup", tablePopup = new JPopupMenu());
    tablePopup.setName("tablePopup");
  }

  protected void createValidator() {
    // The validator is built for the model class with a null context name.
    objectMap.put("validator", validator = SwingValidator.newValidator(ProgramsTableUIModel.class, null));
  }

  /**
   * The flag is set first so that the addChildrenTo methods below actually add their children.
   * Bindings are applied only after every component is placed, and validators are detected last,
   * so getValidator works only once this method has finished.
   */
  private void completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }


    addChildrenToTablePanel();
    addChildrenToValidator();
    // The table goes into the viewport so it scrolls; adding it to the panel directly would bypass
    // the scroll pane.
    programsScrollPane.getViewport().add(programsTable);
    addChildrenToTablePopup();
    contentPanel.add(buttonsPanel, BorderLayout.BEFORE_LINE_BEGINS);
    contentPanel.add(labelPanel, BorderLayout.CENTER);
    buttonsPanel.add(addProgramButton);
    // The combo box is added inside a JXLayer wrapper rather than on its own, which gives the
    // validation UI a layer to draw on over the editor that editCombobox's @ValidatorField names.
    buttonsPanel.add(SwingUtil.boxComponentWithJxLayer(editCombobox));
    buttonsPanel.add(editDummyButton);
    buttonsPanel.add(showManagersButton);
    buttonsPanel.add(showRecorderPersonsButton);
    buttonsPanel.add(showRecorderDepartmentsButton);
    buttonsPanel.add(deleteProgramBouton);
    labelPanel.add(label);
    // Applies each of the seven registered bindings in id order. Each one attaches its model
    // listeners and sets its control's initial enabled state.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    // Centres the strip's components on the x axis; editDummyButton is left out of this group.
    addProgramButton.setAlignmentX(0.5f);
    editCombobox.setAlignmentX(0.5f);
    showManagersButton.setAlignmentX(0.5f);
    showRecorderPersonsButton.setAlignmentX(0.5f);
    showRecorderDepartmentsButton.setAlignmentX(0.5f);
    deleteProgramBouton.setAlignmentX(0.5f);
    setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.program.program.title")));
    editProgramCode.setIcon(SwingUtil.createActionIcon("edit"));
    addProgramButton.setIcon(SwingUtil.createActionIcon("add"));
    // Builds the combo box model from the hidden dummy button and the three hidden show buttons.
    editCombobox.setModel(handler.newActionComboBoxModel(editDummyButton, showManagersButton, showRecorderPersonsButton, showRecorderDepartmentsButton));
    editDummyButton.setIcon(SwingUtil.createActionIcon("edit"));
    showManagersButton.setIcon(SwingUtil.createActionIcon("edit"));
    showRecorderPersonsButton.setIcon(SwingUtil.createActionIcon("edit"));
    showRecorderDepartmentsButton.setIcon(SwingUtil.createActionIcon("edit"));
    deleteProgramBouton.setIcon(SwingUtil.createActionIcon("delete"));
    // Finds the validator fields and then installs their UI; this must come after
    // addChildrenToValidator has set the bean.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  private void initialize() {
    if (allComponentsCreated) {
      return;
    }

    if (log.isDebugEnabled()) {
      log.debug(this);
    }


    // The handler sees the panel before any component, model or binding exists.
    handler.beforeInit(this);
    objectMap.put("tablePanel", tablePanel);




    // The model is fetched first, so that it exists when the validator gets its bean and when the
    // bindings attach listeners to it in completeSetup.
    createModel();
    createBroker();
    createValidator();
    // The scroll pane, panels and label have no create method; they are created inline and stored
    // under anonymous ids.
    objectMap.put("$JScrollPane0", programsScrollPane = new JScrollPane());
    programsScrollPane.setName("$JScrollPane0");

    createTablePopup();
    createEditProgramCode();
    createProgramsTable();
    objectMap.put("$JPanel0", contentPanel = new JPanel());
    contentPanel.setName("$JPanel0");
    contentPanel.setLayout(new BorderLayout());
    objectMap.put("$JPanel1", buttonsPanel = new JPanel());
    buttonsPanel.setName("$JPanel1");
    buttonsPanel.setLayout(new FlowLayout());

    createAddProgramButton();
    createEditCombobox();
    createEditDummyButton();
    createShowManagersButton();
    createShowRecorderPersonsButton();
    createShowRecorderDepartmentsButton();
    createDeleteProgramBouton();
    objectMap.put("$JPanel2", labelPanel = new JPanel());
    labelPanel.setName("$JPanel2");
    labelPanel.setLayout(new FlowLayout());

    objectMap.put("$JLabel0", label = new JLabel());
    label.setName("$JLabel0");

    this.setName("tablePanel");
    // All seven bindings must be registered before completeSetup, because it applies only the ids
    // already present in bindings.
    registerDefaultBindings();
    completeSetup();

    // Runs last, when every component, binding and validator is in place.
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {

    // Enables the edit-code menu item only when there is a single selected row whose isNewCode is
    // true. For example, selecting a new row enables it and selecting an existing row disables it.
    // When there is no single selected row, the item keeps its previous state.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_PROGRAM_CODE_ENABLED, true) {

      @Override
      public void processDataBinding() {
        if (model != null && model.getSingleSelectedRow() != null) {
          editProgramCode.setEnabled(model.getSingleSelectedRow() != null && model.getSingleSelectedRow().isNewCode());
        }
      }


      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("singleSelectedRow",  this);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("singleSelectedRow", this);
        }
      }

    });

    // The new-program button follows saveEnabled exactly: true enables it, false disables it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ADD_PROGRAM_BUTTON_ENABLED, true) {

      @Override
      public void processDataBinding() {
        if (model != null) {
          addProgramButton.setEnabled(model.isSaveEnabled());
        }
      }


      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("saveEnabled",  this);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("saveEnabled", this);
        }
      }

    });

    // Enables the combo box only for exactly one selected row. For example, two selected rows give
    // size 2, so it is disabled, and one row gives size 1, so it is enabled. A null selection list
    // leaves the state unchanged.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_COMBOBOX_ENABLED, true) {

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          editCombobox.setEnabled(model.getSelectedRows().size() == 1);
        }
      }


      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows",  this);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });

    // Uses the same rule as the combo box: enabled only when exactly one row is selected.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SHOW_MANAGERS_BUTTON_ENABLED, true) {

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          showManagersButton.setEnabled(model.getSelectedRows().size() == 1);
        }
      }


      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows",  this);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });

    // Uses the same one-row rule for the recorder-persons button.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SHOW_RECORDER_PERSONS_BUTTON_ENABLED, true) {

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          showRecorderPersonsButton.setEnabled(model.getSelectedRows().size() == 1);
        }
      }


      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows",  this);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });

    // Uses the same one-row rule for the recorder-departments button.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SHOW_RECORDER_DEPARTMENTS_BUTTON_ENABLED, true) {

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          showRecorderDepartmentsButton.setEnabled(model.getSelectedRows().size() == 1);
        }
      }


      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows",  this);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });

    // Listens to both selectedRows and saveEnabled, so a change to either one recomputes the
    // state. For example, with three rows selected and saveEnabled false, the button is disabled;
    // with one row and saveEnabled true, it is enabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_PROGRAM_BOUTON_ENABLED, true, true) {

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          deleteProgramBouton.setEnabled(!model.getSelectedRows().isEmpty() && model.isSaveEnabled());
        }
      }


      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows",  this);
        }
        if (model != null) {
          model.addPropertyChangeListener("saveEnabled",  this);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("saveEnabled", this);
        }
      }

    });


  }

  /**
   * <p>Constructor for ProgramsTableUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public ProgramsTableUI(ApplicationUI parentUI) {
    // The parent UI is attached before initialize, which reads ProgramsTableUIModel from the
    // context in createModel.
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * <p>Constructor for ProgramsTableUI.</p>
   */
  public ProgramsTableUI() {
    // With no parent, createModel can read only values already held in this panel's own
    // delegateContext.
    initialize();
  }

  /**
   * <p>Constructor for ProgramsTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public ProgramsTableUI(JAXXContext parentContext) {
    // The parent context is linked before initialize, so that createModel can find the model
    // there.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor again on every call; nothing is cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

}
