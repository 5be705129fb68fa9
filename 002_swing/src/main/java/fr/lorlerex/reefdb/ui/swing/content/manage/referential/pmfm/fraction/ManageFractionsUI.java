/*
 * Builds a Swing panel for managing fractions. A national fractions panel sits above a local one
 * inside a vertically scrolling table, with close and save buttons underneath. Every constructor
 * ends in $initialize, which runs the handler's beforeInit hook, creates each component under its
 * id in $objectMap, lays everything out and applies the bindings in $completeSetup, then calls the
 * handler's afterInit. The model is read from the JAXX context rather than created here, so a
 * context holding a ManageFractionsUIModel must be in place before $initialize runs. One binding
 * enables the save button only while the model is both modified and valid.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.local.ManageFractionsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.national.ManageFractionsNationalUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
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
 * Manage fraction UI.
 */
public class ManageFractionsUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ManageFractionsUIModel, ManageFractionsUIHandler>, JAXXObject, JAXXValidator {

  /** the state for the binding saveBouton.enabled */
  public static final String BINDING_SAVE_BOUTON_ENABLED = "saveBouton.enabled";

/* Generated Decoder by jaxx for JAXXObject interface */
private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVVzW/jRBSfhCTdJHy2aumKInXLbpUK5AAXPopg2+xW25IW2LRVtTl0J/ak9TKeMeNx6ygq2j+BPwHuXJC4cUIcOHPggvgXEOLAFfFm7Nhx63ygXSLFied9/d57837v2z9Q0RPoxiMcBIbwmbQdYuxsHB190nlETHmHeKawXckFCj+5PMq3UdWKzz2JXms3lXk9Mq83uONyRtiQ9XoTVTzZo8Q7JURK9GrawvS8eisWrweuLwZeY1BZXr/+68/8V9bjb/IIBS6gq0Iqy5OskkwKTZS3LYlmIdIZrlPMTgCGsNkJ4H1OnTUo9rw97JAv0JdopolKLhbgTKKV6VPWPrR94Ep07ebOp5gR+qZEB11h2F1BHCIMQUjX6hi+bXjnEN8wOZPgznAwwycExF2iAtuYGq7TdYyuwKa0OTN2tcJW9OodbLuuDlaSqOhwi1CJHvwvcXaV8yRYqSP450RI9PqYaPfh/U7nHthtau3EvHyGqW1hqBt4SHUwFkQ+Wup5ODhMPFSg8JxSVVyJXlbNCyKLnVYsUbrl2GTm5j7uUAKtWEyFDM20TGnOxwbXnXQV9rD6wfRgW6Lu06gyixxeLncSSCFZjAEtXALU5GaI5uHTQEOVt8tQohBpHINb/RYMU6r0+jRd9apJuUc2fSkBB5pLqYenSvHGUGPxGdnkfiRYjaQCvZJqGnCIkXBIMuS5NioKH46hy+2rtHMfRCHhLF4iHOVQS/9ZmPv1h9+/3xpmmflM1SGShOl3BXdhImwV+oWQYnxp0/oudtfbqOwRCgyrGXQpA1grEgM4iPeSMjeUuXEPe6fgojjz248/LTz85RmU30IVyrG1hZX+NirLUwFV4NQK3I9ua0TPnl+D54vwzatR5cJSo1rqM5/SCxiXY85o71CBheaG46Juv0QFKXwSQHWWMqoTQ+yUf/57rvXd7UGFcoD4+kj1pErFB6hkM2ozopk4ItlM5q26HvEtnpBpFr2iFA24ETkY+vn2lVIU4LIeY9elkLS62hv6gsOV7DfUDQ1fDVP5hxpVwvu/raYHlUzMTMWt81cdfEx6Er3XHzOAuo0hF4IybBzgQs9obOw17jYvVM1JACtmLjIzueNoHIAp8FUq7+oSq3/vo/Q8TUq5NCLl2X4LhmxcxgU1haPzfee/59vaOLybZDubzjaMVpWc033b3dcqS5FKxE5KJeYqGKIZwtSdhX1+q683n2F7sKTsbq+2try6ujw407ujtnaRVcshrplUytzQIH3W39T/wgnsGaYgWJJ9WwKcUFKTtZUIfgbtxrQPU0foylo2uNHbZxLW4aHfe0Ks4VKIgQK1HccruqlOJXqjP72HzExHrLVpWkJxD9on0fMfACK83LGZBVfwwytRcupZmehRHTvqwbI9rEyBqQLlOWEOZH80xtOtqbCcj/FQmwJLwTbDNfpEKB5PQPEvvaWtXlYMAAA=";

/**
 * Used only to write this panel at debug level during initialization.
 */
private static final Log log = LogFactory.getLog(ManageFractionsUI.class);

private static final long serialVersionUID = 1L;

/**
 * Decompresses the descriptor string again on every call, because nothing here caches the result.
 */
public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
  return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
}

/* Generated Methods for JAXXObject interface */

public JAXXContext getDelegateContext() {return this.delegateContext;}

/**
 * Passing null as the name looks up the unnamed entry for the type, as do the other overloads
 * below that omit a name.
 */
public <T> T getContextValue(Class<T> type) {
  return getDelegateContext().getContextValue(type, null);
}

public <T> T getContextValue(Class<T> type, String name) {
  return getDelegateContext().getContextValue(type, name);
}

public <T> void setContextValue(T o) {
  getDelegateContext().setContextValue(o, null);
}

public <T> void setContextValue(T o, String name) {
  getDelegateContext().setContextValue(o, name);
}

public <T> void removeContextValue(Class<T> type , String name) {
  getDelegateContext().removeContextValue(type, name);
}

public <T> void removeContextValue(Class<T> type) {
  getDelegateContext().removeContextValue(type, null);
}

public <O extends Container> O getParentContainer(Class<O> klass) {
  return SwingUtil.getParentContainer(this, klass);
}

public <O extends Container> O getParentContainer(Object object, Class<O> klass) {
  return SwingUtil.getParentContainer(object, klass);
}

/**
 * Returns null for an id that was never registered.
 */
public JAXXBinding getDataBinding(String id) {
  return $bindings.get(id);
}

/**
 * Listeners are installed only once all components exist and the id is known. The call to
 * processDataBinding then refreshes the target straight away, so the save button reflects the
 * model without waiting for a property change.
 */
public void applyDataBinding(String id) {
  if (allComponentsCreated && $bindings.containsKey(id)) {
    getDataBinding(id).applyDataBinding();
  }
  processDataBinding(id);
}

public void processDataBinding(String id) {
  processDataBinding(id, false);
}

@Override
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
 super.firePropertyChange(propertyName, oldValue, newValue);
}

/**
 * $activeBindings guards against re-entry: a nested call for an id already being processed returns
 * at once unless createIfNotFind is true. The finally block clears the id even if processing
 * throws, so a failure never blocks later updates.
 */
public void processDataBinding(String id, boolean createIfNotFind) {
  if (!createIfNotFind && $activeBindings.contains(id)) {
    return;
  }
  $activeBindings.add(id);
  try {
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).processDataBinding();
    }
  } finally {
    $activeBindings.remove(id);
  }
}

/**
 * Does nothing before $completeSetup or for an unknown id, so callers need not check either.
 */
public void removeDataBinding(String id) {
  if (allComponentsCreated && $bindings.containsKey(id)) {
    getDataBinding(id).removeDataBinding();
  }
}

/**
 * Registering an id that is already present replaces the earlier binding. The TreeMap keeps ids
 * sorted, so bindings are applied in id order.
 */
public void registerDataBinding(JAXXBinding binding) {
  $bindings.put(binding.getId(),binding);
}

/**
 * Returns a new array, so changes to it do not touch the registry.
 */
public JAXXBinding[] getDataBindings(){
  return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
}

public Object getObjectById(String id) {
  return $objectMap.get(id);
}

public Map<String, Object> get$objectMap() {
  return $objectMap;
}

protected List<Object> $activeBindings = new ArrayList<Object>();

protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

protected Map<String, Object> $objectMap = new HashMap<String, Object>();

protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

/**
 * Stays false until $completeSetup starts. It gates every binding operation and both addChildren
 * methods, and makes repeated $initialize calls return early.
 */
private boolean allComponentsCreated = false;

/**
 * Backs every getContextValue, setContextValue and removeContextValue call, including the model
 * lookup in createModel.
 */
protected final JAXXContext delegateContext = new DefaultJAXXContext();

// ReefDbHelpBroker id 'broker'
protected ReefDbHelpBroker broker;

// JButton id 'closeButton'
protected JButton closeButton;

/**
 * Created in a field initializer, so the handler exists before any constructor body runs and can
 * receive beforeInit at the start of $initialize.
 */
protected final ManageFractionsUIHandler handler = createHandler();

// ManageFractionsLocalUI id 'manageFractionsLocalUI'
@ValidatorField(validatorId = "validator", propertyName = "localUIModel", editorName = "manageFractionsLocalUI")
protected ManageFractionsLocalUI manageFractionsLocalUI;

// ManageFractionsNationalUI id 'manageFractionsNationalUI'
protected ManageFractionsNationalUI manageFractionsNationalUI;

// ManageFractionsUIModel id 'model'
protected ManageFractionsUIModel model;

// JButton id 'saveBouton'
protected JButton saveBouton;

// JScrollPane id 'scrollPane'
protected JScrollPane scrollPane;

// SwingValidator id 'validator'
@Validator(validatorId = "validator")
protected SwingValidator<ManageFractionsUIModel> validator;

// List of the id of declared validators
protected List<String> validatorIds = new ArrayList<>();

/**
 * Points at this panel so that it can be stored in $objectMap under the same name it is given in
 * $initialize.
 */
private ManageFractionsUI $JPanel0 = this;

// JPanel id '$JPanel1'
private JPanel $JPanel1;

// Table id '$Table0'
private Table $Table0;

  /**
   * The parent UI is recorded before $initialize, so it is already set when the handler's
   * beforeInit runs.
   */
  public ManageFractionsUI(ReefDbMainUI parentUi) {
    ApplicationUIUtil.setParentUI(this, parentUi);
    $initialize();
  }

  /**
   * Constructor with parameters to transmit to super class just after
   * component creation but before UI components are created.
   */
  public ManageFractionsUI(LayoutManager arg0, boolean arg1) {
    // The layout passed to JPanel here does not last: $initialize always replaces it with a
    // BorderLayout.
    super(arg0, arg1);
    $initialize();
  }

  /**
   * Constructor with parameters to transmit to super class just after
   * component creation but before UI components are created.
   * <p/>
   * Also installs a parent context (in this context this is then validators).
   */
  public ManageFractionsUI(JAXXContext parentContext, LayoutManager arg0, boolean arg1) {
    // The parent context must be installed before $initialize, because createModel reads the model
    // from the context during initialization.
    super(arg0, arg1);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /** Constructor to build class. */
  public ManageFractionsUI() {
    $initialize();
  }

  /**
   * Constructor for transmit parent context (in this context this is then validators).
   */
  public ManageFractionsUI(JAXXContext parentContext) {
    // Same ordering as above: the context is in place before createModel looks up the model.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Constructor with parameters to transmit to super class just after
   * component creation but before UI components are created.
   */
  public ManageFractionsUI(boolean arg0) {
    super(arg0);
    $initialize();
  }

  /**
   * Constructor with parameters to transmit to super class just after
   * component creation but before UI components are created.
   * <p/>
   * Also installs a parent context (in this context this is then validators).
   */
  public ManageFractionsUI(JAXXContext parentContext, boolean arg0) {
    super(arg0);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Constructor with parameters to transmit to super class just after
   * component creation but before UI components are created.
   */
  public ManageFractionsUI(LayoutManager arg0) {
    super(arg0);
    $initialize();
  }

  /**
   * Constructor with parameters to transmit to super class just after
   * component creation but before UI components are created.
   * <p/>
   * Also installs a parent context (in this context this is then validators).
   */
  public ManageFractionsUI(JAXXContext parentContext, LayoutManager arg0) {
    super(arg0);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected Table get$Table0() {
    return $Table0;
  }

  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  @Override
  public ManageFractionsUIHandler getHandler() {
    return handler;
  }

  public ManageFractionsLocalUI getManageFractionsLocalUI() {
    return manageFractionsLocalUI;
  }

  public ManageFractionsNationalUI getManageFractionsNationalUI() {
    return manageFractionsNationalUI;
  }

  /**
   * Le modèle de données pour l'écran.
   */
  @Override
  public ManageFractionsUIModel getModel() {
    return model;
  }

  public JButton getSaveBouton() {
    return saveBouton;
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  public SwingValidator<ManageFractionsUIModel> getValidator() {
    return validator;
  }

  /**
   * Returns null unless the id is among the validators detected in $completeSetup. Otherwise the
   * object registered under that id is cast to a validator.
   */
  public SwingValidator<?> getValidator(String id) {
    return validatorIds.contains(id) ? (SwingValidator<?>) getObjectById(id) : null;
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component comp, String helpId) {
    // Uses the broker passed in, not the broker field.
    broker.installUI(comp, helpId);
  }

  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  public void showHelp(String helpID) {
    // getBroker returns null until createBroker has run in $initialize.
    getBroker().showHelp(this, helpID);
  }

  protected void addChildrenToScrollPane() {
    // Puts the table in the viewport, so both fractions panels scroll together.
    if (!allComponentsCreated) { return; }
    scrollPane.getViewport().add($Table0);
  }

  protected void addChildrenToValidator() {
    if (!allComponentsCreated) { return; }
    // Attaches the model as the validator's bean. If the context held no model, the bean is null.
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createBroker() {
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createCloseButton() {
    // The client properties record a shortcut key and an action class on the button, and the text
    // is looked up through I18n.
    $objectMap.put("closeButton", closeButton = new JButton());
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("reefdb.common.close"));
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  /**
   * An override of this runs from the field initializer, before any subclass fields are
   * initialized.
   */
  protected ManageFractionsUIHandler createHandler() {
    return new ManageFractionsUIHandler();
  }

  protected void createManageFractionsLocalUI() {
    // The local panel gets this panel as its parent. Its validatorLabel client property carries
    // the same translated label as its border title.
    $objectMap.put("manageFractionsLocalUI", manageFractionsLocalUI = new ManageFractionsLocalUI(this));
    manageFractionsLocalUI.setName("manageFractionsLocalUI");
    manageFractionsLocalUI.putClientProperty("validatorLabel", I18n.t("reefdb.manage.referential.local.label"));
  }

  protected void createManageFractionsNationalUI() {
    $objectMap.put("manageFractionsNationalUI", manageFractionsNationalUI = new ManageFractionsNationalUI(this));
    manageFractionsNationalUI.setName("manageFractionsNationalUI");
  }

  protected void createModel() {
    // The model is whatever the context holds for ManageFractionsUIModel and may be null. The save
    // binding checks for null before each use.
    $objectMap.put("model", model = getContextValue(ManageFractionsUIModel.class));
  }

  protected void createSaveBouton() {
    // Set up like closeButton, with a tooltip and its own shortcut and action class.
    $objectMap.put("saveBouton", saveBouton = new JButton());
    saveBouton.setName("saveBouton");
    saveBouton.setText(I18n.t("reefdb.common.save"));
    saveBouton.setToolTipText(I18n.t("reefdb.action.save.fractions"));
    saveBouton.putClientProperty("applicationActionKey", "ctrl S");
    saveBouton.putClientProperty("applicationAction", SaveAction.class);
  }

  protected void createScrollPane() {
    $objectMap.put("scrollPane", scrollPane = new JScrollPane());
    scrollPane.setName("scrollPane");
    // The onlyVerticalScrollable client property is set on the scroll pane.
    scrollPane.putClientProperty("onlyVerticalScrollable", true);
  }

  protected void createValidator() {
    // The validator is typed to the model class and is given null as its second argument.
    $objectMap.put("validator", validator = SwingValidator.newValidator(ManageFractionsUIModel.class, null));
  }

  private void $completeSetup() {
    // The flag is set first so that the addChildren calls and the binding application below are
    // not skipped by their own guards.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // "Center" and "Last" are BorderLayout constraints: the scroll pane fills the middle and the
    // button row sits at the bottom.
    this.add(scrollPane, "Center");
    this.add($JPanel1, "Last");
    addChildrenToValidator();
    addChildrenToScrollPane();
    // The constraint values are grid cell (0,0), span 1x1, weight 1.0 both ways, anchor 10
    // (CENTER), fill 1 (BOTH) and 3-pixel insets. With equal weights the two fraction panels share
    // the table's height evenly.
    $Table0.add(manageFractionsNationalUI, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    // Only the local panel is wrapped with SwingUtil.boxComponentWithJxLayer before it goes into
    // row 1. The national panel is added as it is.
    $Table0.add(SwingUtil.boxComponentWithJxLayer(manageFractionsLocalUI), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    $JPanel1.add(closeButton);
    $JPanel1.add(saveBouton);
    // Applying the bindings only now, after every component exists, means the save button's
    // enabled state is computed from the model at once.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    closeButton.setAlignmentX(0.5f);
    saveBouton.setAlignmentX(0.5f);
    scrollPane.setBorder(null);
    manageFractionsNationalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.national.label")));
    manageFractionsLocalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.local.label")));
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveBouton.setIcon(SwingUtil.createActionIcon("save"));
    // register the declared validators
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  /**
   * Order matters here. The model must exist before the validator is created, because
   * $completeSetup binds the validator to it. All components must exist before $completeSetup adds
   * them, and afterInit comes last so the handler sees a finished panel.
   */
  private void $initialize() {
    // this code will be executed only one time even if there is multiple call
    // to $initialize()
    if (allComponentsCreated) { return; }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // init components
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", $JPanel0);
    createModel();
    createBroker();
    createValidator();
    createScrollPane();
    $objectMap.put("$Table0", $Table0 = new Table());
    $Table0.setName("$Table0");
    createManageFractionsNationalUI();
    createManageFractionsLocalUI();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveBouton();
    this.setName("$JPanel0");
    this.setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Registers the only binding, keyed by BINDING_SAVE_BOUTON_ENABLED.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BOUTON_ENABLED, true, true) {

      @Override
      public void applyDataBinding() {
        // Listens to both "modify" and "valid", since either one changing affects whether the save
        // button is enabled.
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // For example, modify true and valid false gives a disabled button, and modify true and
          // valid true enables it. When model is null the button is left as it is.
          saveBouton.setEnabled(model.isModify() && model.isValid());
        }
      }

      @Override
      public void removeDataBinding() {
        // Removes the same two listeners that applyDataBinding added.
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }
}
