/*
 * Builds a Swing panel that switches between five cards: a report view, a date-range choice, a
 * start confirmation, an apply confirmation and a progress view. Every constructor ends in
 * initialize, which creates each component, records it in objectMap under an id, registers three
 * data bindings, and then calls completeSetup to lay the components out and attach those bindings.
 * The shared SynchroUIContext model feeds the two date pickers and decides whether the date-choice
 * validate button is enabled. Button clicks go either to the SynchroUIHandler or, through a client
 * property, to an action class. The allComponentsCreated flag stops child-adding and binding calls
 * from doing anything until every component exists.
 */
package fr.lorlerex.reefdb.ui.swing.content.synchro;

import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.synchro.actions.ImportSynchroApplyAction;
import fr.lorlerex.reefdb.ui.swing.content.synchro.actions.ImportSynchroCheckAction;
import fr.lorlerex.reefdb.ui.swing.content.synchro.actions.ImportSynchroStartAction;
import fr.lorlerex.reefdb.ui.swing.content.synchro.actions.SynchroStopAction;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.CardLayout2Ext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXLabel;

import static org.nuiton.i18n.I18n.t;

/**
 * Acts as the JAXX object, the help-aware UI and the ReefDbUI for the synchro screen at once, so
 * it carries the binding bookkeeping, the context delegation and the component getters together.
 */
public class SynchroUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<SynchroUIContext, SynchroUIHandler>, JAXXObject
{


  /** Constant <code>BINDING_DATA_END_DATE_EDITOR_DATE="dataEndDateEditor.date"</code> */
  public static final String BINDING_DATA_END_DATE_EDITOR_DATE = "dataEndDateEditor.date";
  /** Constant <code>BINDING_DATA_START_DATE_EDITOR_DATE="dataStartDateEditor.date"</code> */
  public static final String BINDING_DATA_START_DATE_EDITOR_DATE = "dataStartDateEditor.date";
  /** Constant <code>BINDING_VALID_CHOICE_BUTTON_ENABLED="validChoiceButton.enabled"</code> */
  public static final String BINDING_VALID_CHOICE_BUTTON_ENABLED = "validChoiceButton.enabled";
  /**
   * Compressed descriptor text; $getJAXXObjectDescriptor is the only place in this class that
   * reads it.
   */
  static private final String jaxxObjectDescriptor = "H4sIAAAAAAAAAN1XSW8cRRSumWTs2M5qZzPZJolFbEjaWYwUyWTz2FZsJgnKGCXCEqGmuzzTcU9Xp7o6HmsUxE/gJ8CdCxI3TogDZw5cEH8BIQ5cEe9V9/Q2PYttkBCW3eOp9973lvqq3uuvfyMFV5CLL2mzqQnPlmaDaasPnj9/Un3JdLnIXF2YjuSC+D+5PMmvkzEjXHclubxeRvPZwHy2xBsOt5kds54vk1FXblvMrTMmJTmXtNBdd7YSiuebjifaqGFQWahf/vF7/gvj86/yhDQdiK4IqRT7WUWZ7C+TvGlIMg6eXtNZi9o1CEOYdg3iPYRrJYu67mPaYK/IZ2S4TIYcKgBMkkuDp6wwlH3TkeTA1OqH1GbWdUnmNoRmbgjWYEITjG0YVc0zNXcL/Gs6tyXAae62rdcF1yr+50crjqOwhiQpNLjBLEnmdwNTQkFTRmhDVcE3mZDk3R5wT+H7YvUhs5wFpR2ZjwceVG5lus09KFKSVT5EiQrDl99civs/GAcAPKx+M7DxK4aKI6F+u4438PspfJwIZYemViu64JaFGlDoUwmwSITqp0Orw4I5XMg1KAsKJTmRMGuvo/ZbodEx36hkcZctQM5QVjKRsPNXk66OBskuUsnC3FJJjBggLNMqVuMMFzXtJRy6TckdH7iprT5XUlS/HFoNT63RqoVJn84ovpIlDY7oFqMCA4kCvYSP6VBlAiKhFUmFRLUlwwR2S1LMjkmlZOpAjiTIMQRZso0IAgWzKaXX1DKNUp2bejqcyx07fzOjaHDiIMywLlfwMZcujqLMO0nRmDJM+bwdBaZTW2dWpadSO7BbWYFRx7G2k4HdTQd2MwwsEo0pw5TPhXRgD3oqtQObywgscH0rdP0wogbURHpuxTTaPEyeyjCb1UQZwSSZZ0zsCF4TzHUXoI7I0PgZj0RJI9hT7qRyA6kgZxIMhx6iRT0kuuRz66QgPFgGh+udbecpiPyGczrVcBBQSf86OfHzd79+u9zuMpPg+0SmaqxJwu0PyTpwo5ro+ojfYjxpWrOPqDO/TkZcZkGHVR30bEZglUAMwYG/Y2iuobn2kLp1gCgM//L9Dyc//WkfyS+TUYtTY5mi/goZkXUoZJ1bRtO5d19FdHDrADyPwl8e6GCZNnsmKHSjoZYUHnuD1z8XBl7/11oL6j8fbFvTBcMT23Dkti+YnrtaDH5n3jShbmcz6hYGXx358c+Jyjf327XLQS6TXdWj+hU+JkOmjYGqHh2038yePOa4zDN41GazGi+BZIeDGzNoOuvq+aKjQjloBS/8zXliL3Pdc8M6NT00YSoP/K+GsGOr0Z3XHzos9FDL9iyrG2TUpAaAtIJ+e7zV2YUzHKSardPHQwE8cIe+8uBUFTao5cLnaJXqmzXBPRvGp1Mtm20VS9ziYvr61WLwOwOsGmHqpv/AhOAutOrUNiyYKmpMPmZbSMCltnh6ZvccBEKjG7zF2gFm5Zxq7/2y3ifJfpyQoP0FU5DOGw1uazq2erzQdWlyewUnLHJQLV4zTGrxGnw1b9y2H9kM1E0dTncGgNYIxFmhdg4V/aLNhdEWA2ftiQ+nCE1XHVWzkP1ZDqNZo5+jfOjoQpYjuHeY9P2kSlRQoizn6QlkkFzRGeTaUiMwEmqlgRVbjA8q0zOZ3M+aZgZ3eT7LZTDWdHHYOfn0c4dtmdlIaDhdT1sXp3unWbxzp4h3SfGTYq/g2mp4YoI9PJlkppq+VJqJrRv3HFy9JtgGw7cfYHkHxy9kI4U0h+b7AicZU6cI/IwLuC0fKCeSVFo7eIXxI3M1P8PghaZUZ/qmDwfnC659yHFMcm6tmc6aSvVKj3MRRitNJ3MHO8bS3Z9HBaWpabP7eYyNsf087Q89HU9dM2owTG3lUHs1tX3nsmxjm5es5WQqp0C9W/U6ZucBOs6OCHogWv9v0VLl3JOW53vQo0s9468qe+WhernowcPoreV/w8PYq9K/yMPxOK3+OUKp4FOE2jHlB2GgT4xuDKSD1xAYeMi0DSaZaJi2qs1wSw1pmc0y/oY4+Pb8m5TrcUGUd7Of4dXAnZ43w87IHXtJHmBHwjeGw+/jcFKswg5BzHc7kHP4HO2LCMu5t/FxJRthcs8IU3tGeG/PCPf2jLACCH8Dco++0XIXAAA=";

  /**
   * Logger
   */
  private final static Log log = LogFactory.getLog(SynchroUI.class);

  private static final long serialVersionUID = 1L;

/**
 * Ids of bindings currently being processed, used by processDataBinding to skip re-entrant calls
 * for the same id; an id stays here only while its processing is running.
 */
protected java.util.List<Object> activeBindings = new ArrayList<Object>();
protected java.util.Map<String, Object> bindingSources = new java.util.HashMap<String, Object>();
/**
 * Registered bindings keyed by id; because it is a TreeMap, getDataBindings and completeSetup see
 * them in sorted id order.
 */
protected final java.util.Map<String, JAXXBinding> bindings = new java.util.TreeMap<String, JAXXBinding>();
/**
 * Maps component ids to instances so getObjectById can resolve them; each create method puts its
 * component here under the same string it gives to setName.
 */
protected java.util.Map<String, Object> objectMap = new java.util.HashMap<String, Object>();
protected java.util.Map<?, ?> previousValues = new java.util.HashMap<Object, Object>();
/**
 * Set to true only at the start of completeSetup; until then the addChildrenTo methods return
 * early and the public binding methods ignore registered bindings.
 */
private boolean allComponentsCreated;
/**
 * Local context that every getContextValue, setContextValue and removeContextValue overload
 * forwards to; the constructors taking a parent context pass it to JAXXUtil.initContext before
 * initialize runs.
 */
protected final JAXXContext delegateContext = new DefaultJAXXContext();

protected JButton applyButton;

protected JXLabel applyLabel;

/**
 * Help broker built in createBroker and returned by getBroker, which showHelp uses to display help
 * for this panel.
 */
protected ReefDbHelpBroker broker;

protected JButton cancelApplyButton;

protected JButton cancelStartButton;

protected JButton clearDateButton;

protected JXDatePicker dataEndDateEditor;

protected JXDatePicker dataStartDateEditor;

protected JXLabel dateLabel;

/**
 * Set by the field initializer, so it already exists when the constructor body calls initialize
 * and hands this panel to beforeInit.
 */
protected final SynchroUIHandler handler = createHandler();

/**
 * Read from the context by createModel; it may be null, so each binding checks it before adding
 * listeners or reading dates.
 */
protected SynchroUIContext model;

protected JProgressBar progressBar;

protected JButton reportCloseButton;

protected JTextPane reportTextPane;

protected JButton startButton;

protected JXLabel startLabel;

protected JXLabel statusLabel;

protected JLabel statusSideLabel;

protected JButton stopButton;

protected JPanel synchroDatePanel;

protected JPanel synchroPanel;

/**
 * Card layout for synchroPanel; it must exist before createSynchroPanel runs, because that method
 * installs it as the panel's layout.
 */
protected CardLayout2Ext synchroPanelLayout;

protected JButton validChoiceButton;

/**
 * Alias of this panel, stored in objectMap as "$JPanel0" so the root can be looked up by id like
 * any child.
 */
private SynchroUI rootPanel = this;

private JPanel reportPanel;

private JPanel startPanel;

private JPanel applyPanel;

private JPanel progressPanel;

private JScrollPane reportScrollPane;

/**
 * The four Table containers lay out their cells with GridBagConstraints, as the add calls in
 * completeSetup show.
 */
private Table dateTable;

private Table startTable;

private Table applyTable;

private Table progressTable;


  /**
   * <p>Constructor for SynchroUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.reefdb.ui.swing.util.ReefDbUI} object.
   */
  public SynchroUI(ReefDbUI parentUI) {
    // The parent UI is registered before initialize so that the handler's setup calls can already
    // see it; the implicit super() gives JPanel's default layout, which initialize replaces.
    ReefDbUIUtil.setParentUI(this, parentUI);
    this.initialize();
  }

  /**
   * <p>Constructor for SynchroUI.</p>
   */
  public SynchroUI() {
    super();
    this.initialize();
  }

  /**
   * <p>Constructor for SynchroUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public SynchroUI(JAXXContext parentContext) {
    super();
    // The parent context is linked before initialize so that createModel can find a
    // SynchroUIContext there; without a context, model may stay null.
    JAXXUtil.initContext(this, parentContext);
    this.initialize();
  }

  /**
   * <p>Constructor for SynchroUI.</p>
   *
   * @param param0 a boolean.
   */
  public SynchroUI(boolean param0) {
    // The boolean goes to JPanel's double-buffering constructor.
    super(param0);
    this.initialize();
  }

  /**
   * <p>Constructor for SynchroUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param param1 a boolean.
   */
  public SynchroUI(JAXXContext parentContext, boolean param1) {
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    this.initialize();
  }

  /**
   * <p>Constructor for SynchroUI.</p>
   *
   * @param param0 a {@link java.awt.LayoutManager} object.
   */
  public SynchroUI(LayoutManager param0) {
    // Any LayoutManager passed here is replaced, because initialize always sets a BorderLayout on
    // this panel.
    super(param0);
    this.initialize();
  }

  /**
   * <p>Constructor for SynchroUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param param1 a {@link java.awt.LayoutManager} object.
   */
  public SynchroUI(JAXXContext parentContext, LayoutManager param1) {
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    this.initialize();
  }

  /**
   * <p>Constructor for SynchroUI.</p>
   *
   * @param param0 a {@link java.awt.LayoutManager} object.
   * @param param1 a boolean.
   */
  public SynchroUI(LayoutManager param0, boolean param1) {
    super(param0, param1);
    this.initialize();
  }

  /**
   * <p>Constructor for SynchroUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param param1 a {@link java.awt.LayoutManager} object.
   * @param param2 a boolean.
   */
  public SynchroUI(JAXXContext parentContext, LayoutManager param1, boolean param2) {
    super(param1, param2);
    JAXXUtil.initContext(this, parentContext);
    this.initialize();
  }

  /**
   * <p>getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor again on every call; nothing is cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /**
   * <p>applyDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
public void applyDataBinding(String binding) {
    // Attaches the binding's listeners only when the components exist and the id is registered;
    // unknown ids or calls made before completeSetup do nothing here.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    // Pushes the current model value to the component straight after attaching; for the start-date
    // id, the picker takes model.getImportDataStartDate() at once instead of waiting for the next
    // change.
    processDataBinding(binding);
  }

  /** {@inheritDoc} */
  @Override
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Overrides Component's protected firePropertyChange(String, Object, Object) as public, so
    // code outside the panel can fire property changes on it.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>Getter for the field <code>objectMap</code>.</p>
   *
   * @return a {@link java.util.Map} object.
   */
public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
public JAXXBinding getDataBinding(String bindingId) {
    // Returns null for an id that was never registered.
    return bindings.get(bindingId);
  }

  /** {@inheritDoc} */
  @Override
public JAXXBinding[] getDataBindings() {
    // Copies the values into a new array in sorted id order; changes to the array do not touch the
    // map.
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link java.lang.Object} object.
   */
public Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   * @param force a boolean.
   */
public void processDataBinding(String binding, boolean force) {
    // Re-entry guard: while an id is being processed, a nested non-forced call for the same id
    // returns at once, so a component update that loops back through the model does not recurse.
    if (!force && activeBindings.contains(binding)) {
      return;
    }
    // Marked active before the binding runs so any nested call in that window is caught by the
    // guard above.
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && bindings.containsKey(binding)) {
        this.getDataBinding(binding).processDataBinding();
      }
    } finally {
      // Removed in finally so that an exception from the binding does not leave the id stuck and
      // block every later update.
      activeBindings.remove(binding);
    }
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
public void processDataBinding(String binding) {
    this.processDataBinding(binding, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
public void registerDataBinding(JAXXBinding binding) {
    // Keyed by the binding's id, so registering a second binding with the same id replaces the
    // first.
    bindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
public void removeDataBinding(String binding) {
    // Only detaches listeners; the component keeps the last value it was given.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /** {@inheritDoc} */
public <T> T getContextValue(Class<T> clazz) {
    // Looks up the unnamed entry; the cast is unchecked and relies on the context holding a value
    // of the requested class.
    return (T) delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  /**
   * <p>Getter for the field <code>delegateContext</code>.</p>
   *
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
public <O extends Container> O getParentContainer(Class<O> klass) {
    // Searches the ancestors of this panel for a container of the given class.
    return SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
public <O extends Container> O getParentContainer(Object someComponent, Class<O> klass) {
    return SwingUtil.getParentContainer(someComponent, klass);
  }

  /** {@inheritDoc} */
public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

public void doActionPerformed__on__cancelApplyButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug((event));
    }

        // Cancelling from the apply confirmation goes to the same handler call as the
        // start-confirmation cancel and the report close button.
        handler.cancelSynchro();
  }

public void doActionPerformed__on__cancelStartButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug((event));
    }

        // Same handler call as cancelApplyButton, so both confirmation cards cancel the same way.
        handler.cancelSynchro();
  }

public void doActionPerformed__on__clearDateButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug((event));
    }

        // Delegates resetting both data dates to the handler; the pickers follow only through the
        // model bindings.
        handler.clearDataDates();
  }

public void doActionPerformed__on__dataEndDateEditor(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug((event));
    }

        // The handler gets the event and the model property name, so one handler method serves
        // both pickers; the string must match the property the end-date binding listens to.
        handler.setDate(event, "importDataEndDate");
  }

public void doActionPerformed__on__dataStartDateEditor(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug((event));
    }

        // Same route as the end picker, with the property name that the start-date binding
        // watches.
        handler.setDate(event, "importDataStartDate");
  }

public void doActionPerformed__on__reportCloseButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug((event));
    }

        // Closing the report goes through cancelSynchro, the same path as the two cancel buttons.
        handler.cancelSynchro();
  }

  /**
   * <p>Getter for the field <code>applyButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getApplyButton() {
    return applyButton;
  }

  /**
   * <p>Getter for the field <code>applyLabel</code>.</p>
   *
   * @return a {@link org.jdesktop.swingx.JXLabel} object.
   */
public JXLabel getApplyLabel() {
    return applyLabel;
  }

  /**
   * <p>Getter for the field <code>broker</code>.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
   */
@Override
public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>cancelApplyButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getCancelApplyButton() {
    return cancelApplyButton;
  }

  /**
   * <p>Getter for the field <code>cancelStartButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getCancelStartButton() {
    return cancelStartButton;
  }

  /**
   * <p>Getter for the field <code>clearDateButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getClearDateButton() {
    return clearDateButton;
  }

  /**
   * <p>Getter for the field <code>dataEndDateEditor</code>.</p>
   *
   * @return a {@link org.jdesktop.swingx.JXDatePicker} object.
   */
public JXDatePicker getDataEndDateEditor() {
    return dataEndDateEditor;
  }

  /**
   * <p>Getter for the field <code>dataStartDateEditor</code>.</p>
   *
   * @return a {@link org.jdesktop.swingx.JXDatePicker} object.
   */
public JXDatePicker getDataStartDateEditor() {
    return dataStartDateEditor;
  }

  /**
   * <p>Getter for the field <code>dateLabel</code>.</p>
   *
   * @return a {@link org.jdesktop.swingx.JXLabel} object.
   */
public JXLabel getDateLabel() {
    return dateLabel;
  }

  /** {@inheritDoc} */
  @Override
public SynchroUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIContext} object.
   */
@Override
public SynchroUIContext getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>progressBar</code>.</p>
   *
   * @return a {@link javax.swing.JProgressBar} object.
   */
public JProgressBar getProgressBar() {
    return progressBar;
  }

  /**
   * <p>Getter for the field <code>reportCloseButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getReportCloseButton() {
    return reportCloseButton;
  }

  /**
   * <p>Getter for the field <code>reportTextPane</code>.</p>
   *
   * @return a {@link javax.swing.JTextPane} object.
   */
public JTextPane getReportTextPane() {
    return reportTextPane;
  }

  /**
   * <p>Getter for the field <code>startButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getStartButton() {
    return startButton;
  }

  /**
   * <p>Getter for the field <code>startLabel</code>.</p>
   *
   * @return a {@link org.jdesktop.swingx.JXLabel} object.
   */
public JXLabel getStartLabel() {
    return startLabel;
  }

  /**
   * <p>Getter for the field <code>statusLabel</code>.</p>
   *
   * @return a {@link org.jdesktop.swingx.JXLabel} object.
   */
public JXLabel getStatusLabel() {
    return statusLabel;
  }

  /**
   * <p>Getter for the field <code>statusSideLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
public JLabel getStatusSideLabel() {
    return statusSideLabel;
  }

  /**
   * <p>Getter for the field <code>stopButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getStopButton() {
    return stopButton;
  }

  /**
   * <p>Getter for the field <code>synchroDatePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
public JPanel getSynchroDatePanel() {
    return synchroDatePanel;
  }

  /**
   * <p>Getter for the field <code>synchroPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
public JPanel getSynchroPanel() {
    return synchroPanel;
  }

  /**
   * <p>Getter for the field <code>synchroPanelLayout</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.CardLayout2Ext} object.
   */
public CardLayout2Ext getSynchroPanelLayout() {
    return synchroPanelLayout;
  }

  /**
   * <p>Getter for the field <code>validChoiceButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
public JButton getValidChoiceButton() {
    return validChoiceButton;
  }

  //----------------------------------------------------------------------------------------------------------------------
// JAXXHelpUI
//----------------------------------------------------------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
@Override
  public void registerHelpId(ReefDbHelpBroker broker,
                             Component tag,
                             String helpId) {
    // Uses the broker passed in, not the field, and installs help on the given component under
    // helpId.
    broker.installUI(tag, helpId);
  }

  /**
   * {@inheritDoc}
   */
  public void showHelp(String helpId) {
    // Goes through getBroker, so it depends on createBroker having run during initialize.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field <code>reportPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
protected JPanel getReportPanel() {
    return reportPanel;
  }

  /**
   * <p>Getter for the field <code>startPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
protected JPanel getStartPanel() {
    return startPanel;
  }

  /**
   * <p>Getter for the field <code>applyPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
protected JPanel getApplyPanel() {
    return applyPanel;
  }

  /**
   * <p>Getter for the field <code>progressPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
protected JPanel getProgressPanel() {
    return progressPanel;
  }

  /**
   * <p>Getter for the field <code>reportScrollPane</code>.</p>
   *
   * @return a {@link javax.swing.JScrollPane} object.
   */
protected JScrollPane getReportScrollPane() {
    return reportScrollPane;
  }

  /**
   * <p>Getter for the field <code>dateTable</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
protected Table getDateTable() {
    return dateTable;
  }

  /**
   * <p>Getter for the field <code>startTable</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
protected Table getStartTable() {
    return startTable;
  }

  /**
   * <p>Getter for the field <code>applyTable</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
protected Table getApplyTable() {
    return applyTable;
  }

  /**
   * <p>Getter for the field <code>progressTable</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
protected Table getProgressTable() {
    return progressTable;
  }

  /**
   * <p>addChildrenToSynchroDatePanel.</p>
   */
protected void addChildrenToSynchroDatePanel() {
    // Returns early before completeSetup sets the flag, because some of the children may not exist
    // yet.
    if (!allComponentsCreated) {
      return;
    }
    // Label on top, table of date controls in the middle and validate button at the bottom of the
    // BorderLayout set in createSynchroDatePanel.
    synchroDatePanel.add(dateLabel, java.awt.BorderLayout.NORTH);
    synchroDatePanel.add(dateTable, java.awt.BorderLayout.CENTER);
    synchroDatePanel.add(validChoiceButton, java.awt.BorderLayout.SOUTH);
  }

  /**
   * <p>addChildrenToSynchroPanel.</p>
   */
protected void addChildrenToSynchroPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Each card name is the key that the card layout uses to switch panels, so these strings must
    // match whatever selects the visible card.
    synchroPanel.add(reportPanel, "reportCard");
    synchroPanel.add(synchroDatePanel, "dateChoiceCard");
    synchroPanel.add(startPanel, "validStartCard");
    synchroPanel.add(applyPanel, "validApplyCard");
    synchroPanel.add(progressPanel, "progressCard");
  }

  /**
   * <p>createApplyButton.</p>
   */
protected void createApplyButton() {
    // The component is stored in objectMap in the same statement that assigns the field, so the id
    // lookup and the getter return the same instance.
    objectMap.put("applyButton", applyButton = new JButton());

    applyButton.setName("applyButton");
    applyButton.setText(t("reefdb.common.validate"));
    applyButton.setToolTipText(t("reefdb.synchro.valid.apply.tip"));
    // No ActionListener is added here; the apply action class is recorded under the
    // "applicationAction" client property instead.
    applyButton.putClientProperty("applicationAction", ImportSynchroApplyAction.class);
  }

  /**
   * <p>createApplyLabel.</p>
   */
protected void createApplyLabel() {
    objectMap.put("applyLabel", applyLabel = new JXLabel());

    applyLabel.setName("applyLabel");
    applyLabel.setText(t("reefdb.synchro.valid.apply.label"));
  }

  /**
   * <p>createBroker.</p>
   */
protected void createBroker() {
    // The broker is built from the help key and kept in objectMap like the components.
    objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.synchro.help"));


  }

  /**
   * <p>createCancelApplyButton.</p>
   */
protected void createCancelApplyButton() {
    objectMap.put("cancelApplyButton", cancelApplyButton = new JButton());

    cancelApplyButton.setName("cancelApplyButton");
    cancelApplyButton.setText(t("reefdb.common.cancel"));
    cancelApplyButton.setToolTipText(t("reefdb.synchro.cancel.tip"));
    // The listener's target method is named by a string, so it has to stay in step with the name
    // of doActionPerformed__on__cancelApplyButton.
    cancelApplyButton.addActionListener((ActionListener) JAXXUtil.getEventListener(
            ActionListener.class,
            "actionPerformed",
            this, "doActionPerformed__on__cancelApplyButton"
    ));
  }

  /**
   * <p>createCancelStartButton.</p>
   */
protected void createCancelStartButton() {
    objectMap.put("cancelStartButton", cancelStartButton = new JButton());

    cancelStartButton.setName("cancelStartButton");
    cancelStartButton.setText(t("reefdb.common.cancel"));
    cancelStartButton.setToolTipText(t("reefdb.synchro.cancel.tip"));
    cancelStartButton.addActionListener((ActionListener) JAXXUtil.getEventListener(
            ActionListener.class,
            "actionPerformed",
            this, "doActionPerformed__on__cancelStartButton"
    ));
  }

  /**
   * <p>createClearDateButton.</p>
   */
protected void createClearDateButton() {
    objectMap.put("clearDateButton", clearDateButton = new JButton());

    clearDateButton.setName("clearDateButton");
    clearDateButton.setText(t("reefdb.synchro.date.reset.label"));
    // Routes clicks to doActionPerformed__on__clearDateButton, which asks the handler to clear
    // both dates.
    clearDateButton.addActionListener((ActionListener) JAXXUtil.getEventListener(
            ActionListener.class,
            "actionPerformed",
            this, "doActionPerformed__on__clearDateButton"
    ));
  }

  /**
   * <p>createDataEndDateEditor.</p>
   */
protected void createDataEndDateEditor() {
    objectMap.put("dataEndDateEditor", dataEndDateEditor = new JXDatePicker());

    dataEndDateEditor.setName("dataEndDateEditor");
    // The picker's action event goes to doActionPerformed__on__dataEndDateEditor, which is how an
    // edited date gets back to the model.
    dataEndDateEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(
            ActionListener.class,
            "actionPerformed",
            this, "doActionPerformed__on__dataEndDateEditor"
    ));
  }

  /**
   * <p>createDataStartDateEditor.</p>
   */
protected void createDataStartDateEditor() {
    objectMap.put("dataStartDateEditor", dataStartDateEditor = new JXDatePicker());

    dataStartDateEditor.setName("dataStartDateEditor");
    // Mirror of the end picker wiring, targeting doActionPerformed__on__dataStartDateEditor.
    dataStartDateEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(
            ActionListener.class,
            "actionPerformed",
            this, "doActionPerformed__on__dataStartDateEditor"
    ));
  }

  /**
   * <p>createDateLabel.</p>
   */
protected void createDateLabel() {
    objectMap.put("dateLabel", dateLabel = new JXLabel());

    dateLabel.setName("dateLabel");
    dateLabel.setText(t("reefdb.synchro.date.choice.label"));
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIHandler} object.
   */
protected SynchroUIHandler createHandler() {
    // Called from a field initializer, so in a subclass override the subclass's own fields are not
    // yet initialized when it runs.
    return new SynchroUIHandler();
  }

  /**
   * <p>createModel.</p>
   */
protected void createModel() {
    // Takes the unnamed SynchroUIContext from the context; it runs before the bindings are
    // registered, so they see whatever value this produced.
    objectMap.put("model", model = (SynchroUIContext)this.getContextValue(SynchroUIContext.class));
  }

  /**
   * <p>createProgressBar.</p>
   */
protected void createProgressBar() {
    objectMap.put("progressBar", progressBar = new JProgressBar());

    progressBar.setName("progressBar");
  }

  /**
   * <p>createReportCloseButton.</p>
   */
protected void createReportCloseButton() {
    objectMap.put("reportCloseButton", reportCloseButton = new JButton());

    reportCloseButton.setName("reportCloseButton");
    reportCloseButton.setText(t("reefdb.common.close"));
    reportCloseButton.addActionListener((ActionListener) JAXXUtil.getEventListener(
            ActionListener.class,
            "actionPerformed",
            this, "doActionPerformed__on__reportCloseButton"
    ));
  }

  /**
   * <p>createReportTextPane.</p>
   */
protected void createReportTextPane() {
    objectMap.put("reportTextPane", reportTextPane = new JTextPane());

    reportTextPane.setName("reportTextPane");
    // Made non-opaque here, and completeSetup also gives it a fully transparent background, so the
    // panel behind shows through.
    reportTextPane.setOpaque(false);
    // Read-only, since the pane only shows report text.
    reportTextPane.setEditable(false);
  }

  /**
   * <p>createStartButton.</p>
   */
protected void createStartButton() {
    objectMap.put("startButton", startButton = new JButton());

    startButton.setName("startButton");
    startButton.setText(t("reefdb.common.validate"));
    startButton.setToolTipText(t("reefdb.synchro.valid.start.tip"));
    // Unlike applyButton, this records its action class under the "applicationWorkerAction" key;
    // no listener is attached in this class.
    startButton.putClientProperty("applicationWorkerAction", ImportSynchroStartAction.class);
  }

  /**
   * <p>createStartLabel.</p>
   */
protected void createStartLabel() {
    objectMap.put("startLabel", startLabel = new JXLabel());

    startLabel.setName("startLabel");
    startLabel.setText(t("reefdb.synchro.valid.start.label"));
  }

  /**
   * <p>createStatusLabel.</p>
   */
protected void createStatusLabel() {
    objectMap.put("statusLabel", statusLabel = new JXLabel());

    statusLabel.setName("statusLabel");
  }

  /**
   * <p>createStatusSideLabel.</p>
   */
protected void createStatusSideLabel() {
    objectMap.put("statusSideLabel", statusSideLabel = new JLabel());

    statusSideLabel.setName("statusSideLabel");
  }

  /**
   * <p>createStopButton.</p>
   */
protected void createStopButton() {
    objectMap.put("stopButton", stopButton = new JButton());

    stopButton.setName("stopButton");
    stopButton.setText(t("reefdb.common.cancel"));
    stopButton.setToolTipText(t("reefdb.synchro.cancel.tip"));
    // Unlike the three cancel-style buttons wired to handler.cancelSynchro, this one only carries
    // SynchroStopAction as a client property.
    stopButton.putClientProperty("applicationWorkerAction", SynchroStopAction.class);
  }

  /**
   * <p>createSynchroDatePanel.</p>
   */
protected void createSynchroDatePanel() {
    objectMap.put("synchroDatePanel", synchroDatePanel = new JPanel());

    synchroDatePanel.setName("synchroDatePanel");
    synchroDatePanel.setLayout(new BorderLayout());
  }

  /**
   * <p>createSynchroPanel.</p>
   */
protected void createSynchroPanel() {
    objectMap.put("synchroPanel", synchroPanel = new JPanel());

    synchroPanel.setName("synchroPanel");
    // Depends on createSynchroPanelLayout having run first; in the other order this would install
    // a null layout.
    synchroPanel.setLayout(synchroPanelLayout);
  }

  /**
   * <p>createSynchroPanelLayout.</p>
   */
protected void createSynchroPanelLayout() {
    // The layout is given this panel and the id "synchroPanel" along with the card container.
    objectMap.put("synchroPanelLayout", synchroPanelLayout = new CardLayout2Ext(this, "synchroPanel"));

  }

  /**
   * <p>createValidChoiceButton.</p>
   */
protected void createValidChoiceButton() {
    objectMap.put("validChoiceButton", validChoiceButton = new JButton());

    validChoiceButton.setName("validChoiceButton");
    validChoiceButton.setText(t("reefdb.common.validate"));
    validChoiceButton.setToolTipText(t("reefdb.synchro.date.choice.validate.tip"));
    // Its enabled state is driven by the BINDING_VALID_CHOICE_BUTTON_ENABLED binding, not set
    // here.
    validChoiceButton.putClientProperty("applicationWorkerAction", ImportSynchroCheckAction.class);

  }

  /**
   * Lays out the created components and applies their final settings.
   */
  private void completeSetup() {
    // Set first so that the addChildrenTo calls below and the JAXXUtil.applyDataBinding call
    // further down are no longer skipped.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug((this));
    }
    // Added without a constraint, so the root BorderLayout puts the card panel in CENTER.
    this.add(synchroPanel);
    addChildrenToSynchroPanel();
    // The report card is the scrolled text in the center with the close button at the bottom.
    reportPanel.add(reportScrollPane, java.awt.BorderLayout.CENTER);
    reportPanel.add(reportCloseButton, java.awt.BorderLayout.SOUTH);
    // Adding to the viewport makes the text pane the scrolled view.
    reportScrollPane.getViewport().add(reportTextPane);
    addChildrenToSynchroDatePanel();
    // Arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets,
    // ipadx and ipady; anchor 10 is CENTER and fill 1 is BOTH, and weightx 0 keeps the clear
    // button at its preferred width.
    dateTable.add(clearDateButton, new GridBagConstraints(0, 0, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    // The start and end pickers each have weightx 0.5, so they share any extra row width equally.
    dateTable.add(dataStartDateEditor, new GridBagConstraints(1, 0, 1, 1, 0.5, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    dateTable.add(dataEndDateEditor, new GridBagConstraints(2, 0, 1, 1, 0.5, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    // With no constraint, BorderLayout puts the label in CENTER, above the button table at SOUTH.
    startPanel.add(startLabel);
    startPanel.add(startTable, java.awt.BorderLayout.SOUTH);
    // Validate and cancel sit in columns 0 and 1 with equal weight, the same pattern applyTable
    // uses below.
    startTable.add(startButton, new GridBagConstraints(0, 0, 1, 1, 0.5, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    startTable.add(cancelStartButton, new GridBagConstraints(1, 0, 1, 1, 0.5, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    applyPanel.add(applyLabel);
    applyPanel.add(applyTable, java.awt.BorderLayout.SOUTH);
    applyTable.add(applyButton, new GridBagConstraints(0, 0, 1, 1, 0.5, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    applyTable.add(cancelApplyButton, new GridBagConstraints(1, 0, 1, 1, 0.5, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    // The progress card fills its center with a three-row grid: status, bar, then stop button.
    progressPanel.add(progressTable, java.awt.BorderLayout.CENTER);
    // Anchor 17 is WEST and weightx 0, so the side label stays at its preferred size on the left
    // while statusLabel, with weightx 1, takes all extra width.
    progressTable.add(statusSideLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, 17, 1, new Insets(3, 3, 3, 3), 0, 0));
    progressTable.add(statusLabel, new GridBagConstraints(1, 0, 1, 1, 1, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    // gridwidth 2 makes the progress bar and the stop button on the next row span both status
    // columns.
    progressTable.add(progressBar, new GridBagConstraints(0, 1, 2, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    progressTable.add(stopButton, new GridBagConstraints(0, 2, 2, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    // Needs registerDefaultBindings to have run and the flag to be set, so that every registered
    // id is attached and its current value pushed.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    reportScrollPane.setBorder(null);
    // Alpha 0 makes the background fully transparent.
    reportTextPane.setBackground(new java.awt.Color(0, 0, 0, 0));
    // The editor kit comes from the handler, so the handler must already be able to build it
    // during initialize.
    reportTextPane.setEditorKit(handler.getNewWrapEditorKit());
    reportTextPane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    reportCloseButton.setIcon(SwingUtil.createActionIcon("close-dialog"));
    // Takes the mnemonic from the first character of the translated key, with 'Z' given as the
    // default.
    reportCloseButton.setMnemonic(SwingUtil.getFirstCharAt(t("reefdb.common.close.mnemonic"), 'Z'));
    dateLabel.setLineWrap(true);
    dateLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    clearDateButton.setIcon(SwingUtil.createActionIcon("reset"));
    validChoiceButton.setIcon(SwingUtil.createActionIcon("update-referential"));
    validChoiceButton.setMnemonic(SwingUtil.getFirstCharAt(t("reefdb.common.validate.mnemonic"), 'Z'));
    startLabel.setLineWrap(true);
    startLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    startButton.setIcon(SwingUtil.createActionIcon("validate"));
    startButton.setMnemonic(SwingUtil.getFirstCharAt(t("reefdb.common.validate.mnemonic"), 'Z'));
    cancelStartButton.setIcon(SwingUtil.createActionIcon("cancel"));
    cancelStartButton.setMnemonic(SwingUtil.getFirstCharAt(t("reefdb.common.cancel.mnemonic"), 'Z'));
    applyLabel.setLineWrap(true);
    applyLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    applyButton.setIcon(SwingUtil.createActionIcon("validate"));
    applyButton.setMnemonic(SwingUtil.getFirstCharAt(t("reefdb.common.validate.mnemonic"), 'Z'));
    cancelApplyButton.setIcon(SwingUtil.createActionIcon("cancel"));
    cancelApplyButton.setMnemonic(SwingUtil.getFirstCharAt(t("reefdb.common.cancel.mnemonic"), 'Z'));
    statusLabel.setLineWrap(true);
    statusLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    // Explicitly determinate, so the bar shows a measured value.
    progressBar.setIndeterminate(false);
    stopButton.setIcon(SwingUtil.createActionIcon("cancel"));
    stopButton.setMnemonic(SwingUtil.getFirstCharAt(t("reefdb.common.cancel.mnemonic"), 'Z'));

  }

  /**
   * <p>initialize.</p>
   */
private void initialize() {
    // To avoid double call
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug((this));
    }

    // init some java objects here to send then inside handler
    handler.beforeInit(this);
    // Registered under the same id that is given to this panel with setName near the end of
    // initialize.
    objectMap.put("$JPanel0", rootPanel);

    // The model is fetched first; every later create method and binding reads the field, not the
    // context.
    createModel();
    createBroker();
    // Layout before panel, because createSynchroPanel installs this layout.
    createSynchroPanelLayout();
    createSynchroPanel();
    // Containers without their own create method get "$" ids, and each id is used both as the
    // objectMap key and as the component name.
    objectMap.put("$JPanel1", reportPanel = new JPanel());

    reportPanel.setName("$JPanel1");
    reportPanel.setLayout(new BorderLayout());
    objectMap.put("$JScrollPane0", reportScrollPane = new JScrollPane());

    reportScrollPane.setName("$JScrollPane0");
    createReportTextPane();
    createReportCloseButton();
    createSynchroDatePanel();
    createDateLabel();
    // Plain Table for the date row, filled with the clear button and the two pickers in
    // completeSetup.
    objectMap.put("$Table0", dateTable = new Table());

    dateTable.setName("$Table0");
    createClearDateButton();
    createDataStartDateEditor();
    createDataEndDateEditor();
    createValidChoiceButton();
    objectMap.put("$JPanel2", startPanel = new JPanel());

    startPanel.setName("$JPanel2");
    startPanel.setLayout(new BorderLayout());
    createStartLabel();
    objectMap.put("$Table1", startTable = new Table());

    startTable.setName("$Table1");
    createStartButton();
    createCancelStartButton();
    objectMap.put("$JPanel3", applyPanel = new JPanel());

    applyPanel.setName("$JPanel3");
    applyPanel.setLayout(new BorderLayout());
    createApplyLabel();
    objectMap.put("$Table2", applyTable = new Table());

    applyTable.setName("$Table2");
    createApplyButton();
    createCancelApplyButton();
    objectMap.put("$JPanel4", progressPanel = new JPanel());

    progressPanel.setName("$JPanel4");
    progressPanel.setLayout(new BorderLayout());
    objectMap.put("$Table3", progressTable = new Table());

    progressTable.setName("$Table3");
    createStatusSideLabel();
    createStatusLabel();
    createProgressBar();
    createStopButton();
    this.setName("$JPanel0");
    // Replaces any layout given to the constructor, because completeSetup adds synchroPanel
    // relying on BorderLayout.
    this.setLayout(new BorderLayout());
    // Bindings are registered before completeSetup so that its applyDataBinding call finds them.
    registerDefaultBindings();
    // Every component has been created by this point, which is what completeSetup and its flag
    // assume.
    completeSetup();

    // Call handler.afterInit to let the chance to customize ui
    handler.afterInit(this);
  }

  /**
   * <p>registerDefaultBindings.</p>
   */
private void registerDefaultBindings() {
    // Model to start picker: listens for "importDataStartDate" changes and copies the model's
    // start date into the picker.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DATA_START_DATE_EDITOR_DATE, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          // Registers this binding as the listener, so each change of the property triggers its
          // processing.
          model.addPropertyChangeListener("importDataStartDate", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // A null model date leaves the picker with no date set.
          dataStartDateEditor.setDate(model.getImportDataStartDate());
        }
      }

      @Override
      public void removeDataBinding() {
        // Uses the same property name as applyDataBinding so the listener added there is the one
        // removed.
        if (model != null) {
          model.removePropertyChangeListener("importDataStartDate", this);
        }
      }
    });
    // Same pattern for the end date, keyed on "importDataEndDate".
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DATA_END_DATE_EDITOR_DATE, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("importDataEndDate", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          dataEndDateEditor.setDate(model.getImportDataEndDate());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("importDataEndDate", this);
        }
      }
    });
    // One binding watches both date properties, because the button's state depends on the two
    // dates together.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_CHOICE_BUTTON_ENABLED, true, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("importDataStartDate", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("importDataEndDate", this);
        }
      }

      @Override
      public void processDataBinding() {
        // Worked cases: start set and end null gives false XOR true = true, negated to false, so
        // the button is disabled; both null gives false XOR false = false, so it is enabled; both
        // set also gives enabled.
        if (model != null) {
          // enabled when both dates are set or both are empty
          validChoiceButton.setEnabled(!((model.getImportDataStartDate() == null) ^ (model.getImportDataEndDate() == null)));
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          // Detaches both listeners added in applyDataBinding, in the same order.
          model.removePropertyChangeListener("importDataStartDate", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("importDataEndDate", this);
        }
      }
    });
  }
}
