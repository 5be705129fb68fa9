/*
 * Builds the observation page as a Swing panel with a label row at the top, a four-tab pane in the
 * centre and a row of close, save and next buttons at the bottom, using a model read from the
 * panel's context. Every constructor ends in $initialize, which calls the handler's beforeInit,
 * creates each component and registers it by name in $objectMap, registers five property bindings,
 * then runs $completeSetup and finally the handler's afterInit. $completeSetup sets
 * allComponentsCreated, which the child-adding and binding methods check before they act, then
 * assembles the layout and applies every binding. Each binding listens to named model properties
 * and recomputes one component property (a button's enabled state, the label text or the blocking
 * layer's block flag) when they change. processDataBinding keeps a list of bindings in progress so
 * that a binding cannot re-enter itself.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.ComponentBlockingLayerUI;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.OperationMeasurementsTabUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.photo.PhotosTabUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.SurveyDetailsTabUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.SurveyMeasurementsTabUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.TabInfo;
import jaxx.runtime.swing.TabInfoPropertyChangeListener;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Page de gestion des observations.
 */
public class ObservationUI
    extends JPanel
    implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ObservationUIModel, ObservationUIHandler>, JAXXObject
    {

    private static final long serialVersionUID = 1L;

    /** Constant <code>BINDING_CLOSE_BUTTON_ENABLED="closeButton.enabled"</code> */
    public static final String BINDING_CLOSE_BUTTON_ENABLED = "closeButton.enabled";

    /** Constant <code>BINDING_NEXT_BUTTON_ENABLED="nextButton.enabled"</code> */
    public static final String BINDING_NEXT_BUTTON_ENABLED = "nextButton.enabled";

    /** Constant <code>BINDING_OBSERVATION_DESCRIPTION_LABEL_TEXT="observationDescriptionLabel.text"</code> */
    public static final String BINDING_OBSERVATION_DESCRIPTION_LABEL_TEXT = "observationDescriptionLabel.text";

    /** Constant <code>BINDING_SAVE_BUTTON_ENABLED="saveButton.enabled"</code> */
    public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

    /** Constant <code>BINDING_SURVEY_BLOCK_LAYER_BLOCK="surveyBlockLayer.block"</code> */
    public static final String BINDING_SURVEY_BLOCK_LAYER_BLOCK = "surveyBlockLayer.block";

    /** Compressed descriptor of this UI. */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Wz28bRRSeuLHTJBRKgpMmbZEbSpWIdENSVFSlgiROorg4cVWnVSCHMrs7TrYd72xnx4mNW8SfwBUuwJ0LUm+cKg49c+CC+BcQ4sAV8WZ217sb/0zNHla789773vfem3lvfvwTJV2OrjzC1arGK7awykS7s7q3V9AfEUOsE9fgliMYR94zkECJfTRqNtZdgd7Zz0vzBd98IcvKDrOJHbFezqMRV9QocQ8JEQJdjlsYrrtQbIiXq06FB6gNUq1Qv//7r8TX5lc/JBCqOsAuDaFkulmFkQzmUcIyBRoDT0d4gWL7AGhwyz4AvufkWpZi193BZfIEfYmG8ijlYA5gAs30HrLCUPZVR6CzV+/cxTah7wt0u8Q1q8RJmXCNE1Iyda1iae4x+NcMZguA05juEn6EhcVsrRB+3885jsJMCZQsM5NQgVb7gduWGCFmSufsMeECvdcB9B78r+tbYLemtEPz826FH5HaGmXG4zyuSaDlCNCTCja5dUBuhFgOxaWwWMoQlpVtNNYRinVCVQKhbLJCVR/Ay6pUGw5pRMLNS8OTNmpRKqcbNhcjNkExA3OpMh1XT0fUd7GuE1PyEGgy5ieUxAmOeXlaJwJb1AWt+zmBtk5ZRw9DKzZBSSeXG74mPb1tguEDwG0ROPz01RyWQyTfeRN2nME0cwhXEC1IPDwliQZWjEehrYc4lVHnkAkW+F45pW9lrN0NIeLgwRFflP+T8YoHsqWGbD4kZVDmkrWKEOATjcd2kLcqFbXwMLj4iISCpRNSm1RFW+nwVSCes0sM+tB0rGN6Dn2p02ygorrVQrDUTnAjEHB0MeYK2r4Wtv2wLw/soySvwLJAF/abJ8U9EHkz4sKJGSEBlfTfifHffv7j+WYwGMbAd7qlamSuQcN2uNxXwpKu3/CmQkVYdGEbO8v7aNglFIaiGnqXWhAr+mIgB/7elOaaNNe2sHsIEMmh31/8MvH5r2dQYhNaGcPmJpb6OTQsDjlkgVGz6ny8ohi9dnwW3uclN4EGBRQTsuHvzuhmVB2xCsm41CIZDUb68Mt/xos/rQQJGQCCU23Vw6QkP0Mpy6aWTdSs9Mdgy9k46rikYrJw3LUagKhFV3b8PbOh3rmm+M/AYThk3PoCjgWmq9Q6sMtqCKfrRblZs8x2BYaDruU3NnefNbJ1ua4mo3ZAROGEy9k5qVZiEuV63SbHmU34np05qTczrwTaWiG/Pp9ZvDn3rFqRJLdVCuVXAXWeGd2CS8IUeIgdh1qGsl815BsirmdlN/B+NUOmECiPYPWfk10JpQxsG3KopZsBPiE1gW7VOzQ2tTG9EQ7KcO2BEe5q2dWd7EY+zOG4b2awclnxAE4CDREb65TA1emt+hUvyZabh/0MwLOtcxRtbt1ykmqTk7F6ETpep5QMypbYPiEfnj4hxdUHG2E6xuLp8LyNCsboruXsKpW3fRWPllKJntdo8sr1IHcbpiXk4uxc5tq1TLAKlzKrVPPWZoPFB5haJqw9fdrQgwMAbKkvUeo9ViUyQl61KFNeUWxzB8LvWBtb5ed/rM3Oxt5u29p43uK1ebe5Nj7xdiXqeX9Hxm23TCbgzq7LG6485c3oAp3T/ftvllHGZYc6xLZJIS/QyqDYJQv0vG+Qxy7Lbdg1Xci7cYSZk6K4xiAg9PptEwuc0S1bMvyoCX9Avkd6QdQZNwmX8m9bo0x0RZHL3/SN8F0HhKm+OVzvG2Ghh2yO4GAS7nVAWuyJy/MOCB/0jXCzh2gGLcO7qPYVx4u+4+iEIOP4D3kdn2UxEQAA";

    /**
     * <p>Getter for the field <code>tabIndex</code>.</p>
     *
     * @return a int.
     */
    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * <p>Setter for the field <code>tabIndex</code>.</p>
     *
     * @param tabIndex a {@link java.lang.Integer} object.
     */
    public void setTabIndex(Integer tabIndex) {
        // The argument is unboxed into the int field, so a null Integer throws
        // NullPointerException; in the code shown, only the ReefDbMainUI constructor calls this.
        this.tabIndex = tabIndex;
    }

    /**
     * Index given by the ReefDbMainUI constructor; within this class only getTabIndex reads it.
     */
    private int tabIndex;

    /**
     * <p>Constructor for ObservationUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI} object.
     * @param tabIndex a int.
     */
    public ObservationUI(ReefDbMainUI parentUI, int tabIndex)
    {
        // Runs before $initialize, so whatever it sets on this panel is in place when the
        // handler's beforeInit and createModel run; unlike the JAXXContext constructors, this one
        // does not call JAXXUtil.initContext.
        ApplicationUIUtil.setParentUI(this, parentUI);
        setTabIndex(tabIndex);
        // The handler field is already set at this point because field initializers run before the
        // constructor body.
        $initialize();
    }


    /** {@inheritDoc} */
    public void applyDataBinding(String binding) {
        // Attaches the binding's listeners only once the components exist and only for a
        // registered id; an unknown id, or a call made before $completeSetup, skips this step.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        // Always called, because processDataBinding makes its own created-and-registered check
        // before pushing the model value into the component.
        processDataBinding(binding);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Component.firePropertyChange is protected; overriding it as public lets handlers and
        // bindings outside this class fire property events on the panel.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Getter for the <code>$objectMap</code> field.
     *
     * @return the object map used while instanciate UI.
     */
    public Map<String, Object> get$objectMap() {
        // Returns the map itself, not a copy, so a change made through it is seen by
        // getObjectById.
        return $objectMap;
    }

    /**
     * <p>getDataBinding.</p>
     *
     * @param bindingId a {@link java.lang.String} object.
     * @return a {@link jaxx.runtime.JAXXBinding} object.
     */
    public JAXXBinding getDataBinding(String bindingId) {
        // Returns null for an id that was never registered; the ids registered here are the five
        // BINDING_ constants.
        return $bindings.get(bindingId);
    }

    /**
     * <p>getDataBindings.</p>
     *
     * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
     */
    public JAXXBinding[] getDataBindings() {
        // Values come out in key order because $bindings is a TreeMap, e.g. closeButton.enabled
        // comes before saveButton.enabled.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    /**
     * <p>getObjectById.</p>
     *
     * @param id a {@link java.lang.String} object.
     * @return a {@link java.lang.Object} object.
     */
    public Object getObjectById(String id) {
        // Keys are the names stored during setup, such as closeButton, or $JPanel0 for this panel;
        // an unknown id gives null.
        return $objectMap.get(id);
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     * @param force a boolean.
     */
    public void processDataBinding(String binding, boolean force) {
        // Reentrancy guard: updating a component can fire a property change that calls back into
        // the same binding, and without this check that would recurse; force bypasses the guard.
        if (!force && $activeBindings.contains(binding)) return;
        
        // Marked active before the update so that any nested non-forced call for the same id
        // returns early.
        $activeBindings.add(binding);
        try {
            // Before $completeSetup, or for an unregistered id, nothing is updated, but the id is
            // still added and removed.
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            // Removed in finally so that an exception during the update cannot leave the binding
            // blocked for good; after a forced nested call, ArrayList.remove drops only one
            // occurrence, so the outer entry stays until its own finally runs.
            $activeBindings.remove(binding);
        }
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
    public void processDataBinding(String binding) {
        // Non-forced, so a call made while the same binding is already running is ignored.
        processDataBinding(binding, false);
    }

    /**
     * <p>registerDataBinding.</p>
     *
     * @param binding a {@link jaxx.runtime.JAXXBinding} object.
     */
    public void registerDataBinding(JAXXBinding binding) {
        // Keyed by the binding's id: a second binding with the same id replaces the first, and a
        // null id throws because a naturally ordered TreeMap rejects null keys.
        $bindings.put(binding.getId(), binding);
    }

    /**
     * <p>removeDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
    public void removeDataBinding(String binding) {
        // Only detaches the listeners; the binding stays in $bindings, so applyDataBinding with
        // the same id can attach it again.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * <p>getContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param <T> a T object.
     * @return a T object.
     */
    public <T> T getContextValue(Class<T> clazz) {
        // Looks up the unnamed value of that type in delegateContext; the cast to T is unchecked.
        return (T)delegateContext.getContextValue(clazz,null);
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> clazz, String name) {
        // The name lets several values of one type be kept apart in the same context.
        return (T)delegateContext.getContextValue(clazz,name);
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
    public <O extends Container> O getParentContainer(Class<O> klass) {
        // Delegates to SwingUtil with this panel as the starting component.
        return SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    public <O extends Container> O getParentContainer(Object child, Class<O> klass) {
        return SwingUtil.getParentContainer(child, klass);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param <T> a T object.
     */
    public <T> void removeContextValue(Class<T> clazz) {
        // Uses a null name, the same slot that getContextValue(Class) reads.
        delegateContext.removeContextValue(clazz,null);
    }

    /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz,name);
    }

    /** {@inheritDoc} */
    public <T> void setContextValue(T o) {
        // Stores under a null name, so getContextValue with the value's class and no name can find
        // it.
        delegateContext.setContextValue(o,null);
    }

    /** {@inheritDoc} */
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o,name);
    }

    /** Root panel of the UI (this instance) */
    private ObservationUI rootPanel;
    /** Bottom panel holding the button panel */
    private JPanel bottomPanel;
    /** Panel holding the action buttons */
    private JPanel buttonPanel;
    /** Tab info of the first tab */
    private TabInfo tabInfo0;
    /** Tab info of the second tab */
    private TabInfo tabInfo1;
    /** Tab info of the third tab */
    private TabInfo tabInfo2;
    /** Tab info of the fourth tab */
    private TabInfo tabInfo3;

    /**
     * <p>getBroker.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
     */
    public ReefDbHelpBroker getBroker() {
        return broker;
    }
    /**
     * <p>Getter for the field <code>closeButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getCloseButton() {
        return closeButton;
    }
    /**
     * <p>getHandler.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIHandler} object.
     */
    public ObservationUIHandler getHandler() {
        return handler;
    }
    /**
     * <p>Getter for the field <code>labelPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getLabelPanel() {
        return labelPanel;
    }
    /**
     * <p>getModel.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIModel} object.
     */
    public ObservationUIModel getModel() {
        return model;
    }
    /**
     * <p>Getter for the field <code>nextButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getNextButton() {
        return nextButton;
    }
    /**
     * <p>Getter for the field <code>observationDescriptionLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getObservationDescriptionLabel() {
        return observationDescriptionLabel;
    }
    /**
     * <p>Getter for the field <code>observationLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getObservationLabel() {
        return observationLabel;
    }
    /**
     * <p>Getter for the field <code>observationTabbedPane</code>.</p>
     *
     * @return a {@link javax.swing.JTabbedPane} object.
     */
    public JTabbedPane getObservationTabbedPane() {
        return observationTabbedPane;
    }
    /**
     * <p>Getter for the field <code>operationMeasurementsTabUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.OperationMeasurementsTabUI} object.
     */
    public OperationMeasurementsTabUI getOperationMeasurementsTabUI() {
        return operationMeasurementsTabUI;
    }
    /**
     * <p>Getter for the field <code>photosTabUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.photo.PhotosTabUI} object.
     */
    public PhotosTabUI getPhotosTabUI() {
        return photosTabUI;
    }
    /**
     * <p>Getter for the field <code>saveButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getSaveButton() {
        return saveButton;
    }
    /**
     * <p>Getter for the field <code>surveyBlockLayer</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.plaf.ComponentBlockingLayerUI} object.
     */
    public ComponentBlockingLayerUI getSurveyBlockLayer() {
        return surveyBlockLayer;
    }
    /**
     * <p>Getter for the field <code>surveyDetailsTabUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.survey.SurveyDetailsTabUI} object.
     */
    public SurveyDetailsTabUI getSurveyDetailsTabUI() {
        return surveyDetailsTabUI;
    }
    /**
     * <p>Getter for the field <code>surveyMeasurementsTabUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.SurveyMeasurementsTabUI} object.
     */
    public SurveyMeasurementsTabUI getSurveyMeasurementsTabUI() {
        return surveyMeasurementsTabUI;
    }
    /**
     * <p>registerHelpId.</p>
     *
     * @param broker a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
     * @param c a {@link java.awt.Component} object.
     * @param helpId a {@link java.lang.String} object.
     */
    public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
        // Installs help on the given broker, which need not be this panel's own broker field.
        broker.installUI(c, helpId);
    }
    /**
     * <p>showHelp.</p>
     *
     * @param helpId a {@link java.lang.String} object.
     */
    public void showHelp(String helpId) {
        // Uses the broker made in createBroker, so it relies on $initialize having run.
        getBroker().showHelp(this, helpId);
    }

    /**
     * Returns the bottom panel, which is registered in $objectMap under $JPanel1.
     */
    protected JPanel get$JPanel1() {
        return bottomPanel;
    }

    /**
     * Returns the button row, which is registered in $objectMap under $JPanel2.
     */
    protected JPanel get$JPanel2() {
        return buttonPanel;
    }

    /**
     * tabInfo0 to tabInfo3 are tied to tab indices 0 to 3 in addChildrenToObservationTabbedPane.
     */
    protected TabInfo get$TabInfo0() {
        return tabInfo0;
    }

    protected TabInfo get$TabInfo1() {
        return tabInfo1;
    }

    protected TabInfo get$TabInfo2() {
        return tabInfo2;
    }

    protected TabInfo get$TabInfo3() {
        return tabInfo3;
    }
    
    /**
     * Holds the values that getContextValue reads, including the ObservationUIModel fetched in
     * createModel; as a field initializer it exists before any constructor body runs.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /**
     * Boolean flag to know if all components has be created after {@link #$completeSetup()}
     */
    private boolean allComponentsCreated = false;


    /**
     * Decodes the compressed descriptor of this UI.
     *
     * @return the {@code JAXXObjectDescriptor} for the class {@link ObservationUI}.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the compressed descriptor string on every call; the result is not cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * Contains all data-bindings currently being processed.
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();

    /**
     * List of {@link JAXXBinding} used in this UI.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Container of all named java objects introduce in the UI.
     */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();

    /**
     * Container for java objects to keep from a rendering to another.
     */
    protected Map<?,?> $previousValues = new HashMap<Object,Object>();

    /**
     * Container of all named sources introduced during {@code JAXXObjectDescriptor} execution.
     */
    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

    /** Constant <code>log</code> */
    private static final Log log = LogFactory.getLog(ObservationUI.class);

    /**
     * <p>Constructor for ObservationUI.</p>
     */
    public ObservationUI() {
        // Delegates to the double-buffered constructor, which runs $initialize.
        this(true);
    }

    /**
     * <p>Constructor for ObservationUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
    public ObservationUI(boolean isDoubleBuffered) {
        // Whatever double-buffering flag is passed here is kept, but $initialize later replaces
        // the layout with BorderLayout.
        super(isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for ObservationUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public ObservationUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    /**
     * <p>Constructor for ObservationUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public ObservationUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for ObservationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public ObservationUI(JAXXContext parentContext) {
        super();
        // Sets up the context from parentContext before $initialize, because createModel reads the
        // model from the context during setup.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ObservationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
    public ObservationUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        // Same ordering as the single-argument context constructor: the context first, then
        // $initialize.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ObservationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public ObservationUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        // The layout passed to super is replaced by BorderLayout in $initialize; only the context
        // setup has a lasting effect.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ObservationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public ObservationUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        // Context first, then setup, as in the other context constructors.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Built by a field initializer, so it exists before $initialize calls beforeInit; an override
     * of createHandler in a subclass runs before that subclass's own fields are initialized.
     */
    protected final ObservationUIHandler handler = createHandler();
    protected ReefDbHelpBroker broker;
    protected JButton closeButton;
    protected JPanel labelPanel;
    /**
     * Read from the context in createModel; every binding below checks it for null before using
     * it, so a missing model leaves the bindings doing nothing.
     */
    protected ObservationUIModel model;
    protected JButton nextButton;
    protected JLabel observationDescriptionLabel;
    protected JLabel observationLabel;
    /**
     * Holds the four tabs, added in a fixed order that sets their indices.
     */
    protected JTabbedPane observationTabbedPane;
    protected OperationMeasurementsTabUI operationMeasurementsTabUI;
    protected PhotosTabUI photosTabUI;
    protected JButton saveButton;
    /**
     * Its block flag follows model.loading through the surveyBlockLayer.block binding.
     */
    protected ComponentBlockingLayerUI surveyBlockLayer;
    protected SurveyDetailsTabUI surveyDetailsTabUI;
    protected SurveyMeasurementsTabUI surveyMeasurementsTabUI;

    /**
     * <p>addChildrenToLabelPanel.</p>
     */
    protected void addChildrenToLabelPanel() {
        // Does nothing until $completeSetup has set allComponentsCreated; the two labels then sit
        // side by side on the panel's horizontal BoxLayout.
        if (allComponentsCreated) {
            labelPanel.add(observationLabel);
            labelPanel.add(observationDescriptionLabel);
        }
    }

    /**
     * <p>addChildrenToObservationTabbedPane.</p>
     */
    protected void addChildrenToObservationTabbedPane() {
        if (allComponentsCreated) {
            // The order of adding fixes the tab indices: survey details 0, survey measurements 1,
            // operation measurements 2, photos 3.
            observationTabbedPane.add(surveyDetailsTabUI);
            observationTabbedPane.add(surveyMeasurementsTabUI);
            observationTabbedPane.add(operationMeasurementsTabUI);
            observationTabbedPane.add(photosTabUI);
            // Each TabInfo listener is bound to a tab by index, so these indices must match the
            // adding order above; reordering the tabs without updating them would route each
            // TabInfo's changes to the wrong tab.
            tabInfo0.addPropertyChangeListener(new TabInfoPropertyChangeListener(observationTabbedPane, 0));
            tabInfo1.addPropertyChangeListener(new TabInfoPropertyChangeListener(observationTabbedPane, 1));
            tabInfo2.addPropertyChangeListener(new TabInfoPropertyChangeListener(observationTabbedPane, 2));
            tabInfo3.addPropertyChangeListener(new TabInfoPropertyChangeListener(observationTabbedPane, 3));
        }
    }

    /**
     * <p>createBroker.</p>
     */
    protected void createBroker() {
        // Help broker rooted at the reefdb.home.help id; showHelp and registered help ids go
        // through it.
        broker = new ReefDbHelpBroker("reefdb.home.help");
        $objectMap.put("broker", broker);
    }

    /**
     * <p>createCloseButton.</p>
     */
    protected void createCloseButton() {
        closeButton = new JButton();
        $objectMap.put("closeButton", closeButton);
        closeButton.setName("closeButton");
        // The text comes from I18n, so it follows the current locale.
        closeButton.setText(I18n.t("reefdb.common.close"));
        // The keyboard shortcut and the action class are stored only as client properties for
        // other code to read; no listener is attached to the button here.
        closeButton.putClientProperty("applicationActionKey", "ctrl W");
        closeButton.putClientProperty("applicationAction", CloseAction.class);
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIHandler} object.
     */
    protected ObservationUIHandler createHandler() {
        return new ObservationUIHandler();
    }

    /**
     * <p>createLabelPanel.</p>
     */
    protected void createLabelPanel() {
        labelPanel = new JPanel();
        $objectMap.put("labelPanel", labelPanel);
        labelPanel.setName("labelPanel");
        // LINE_AXIS lays the labels out along a line in the panel's component orientation, left to
        // right by default.
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.LINE_AXIS));
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // Reads the unnamed ObservationUIModel from the context; it runs first in $initialize so
        // that the model exists before the tab UIs are built with this panel.
        model = ((getContextValue(ObservationUIModel.class)));
        $objectMap.put("model", model);
    }

    /**
     * <p>createNextButton.</p>
     */
    protected void createNextButton() {
        nextButton = new JButton();
        $objectMap.put("nextButton", nextButton);
        nextButton.setName("nextButton");
        nextButton.setText(I18n.t("reefdb.common.next"));
        // The tooltip text differs from the button text: the button reads next, while the tooltip
        // describes saving and moving on.
        nextButton.setToolTipText(I18n.t("reefdb.action.saveAndNext.observation"));
        nextButton.putClientProperty("applicationActionKey", "ctrl N");
        // Ctrl N is paired with SaveAndNextAction through the same client-property scheme as the
        // close button.
        nextButton.putClientProperty("applicationAction", SaveAndNextAction.class);
    }

    /**
     * <p>createObservationDescriptionLabel.</p>
     */
    protected void createObservationDescriptionLabel() {
        observationDescriptionLabel = new JLabel();
        $objectMap.put("observationDescriptionLabel", observationDescriptionLabel);
        // No text is set here; the observationDescriptionLabel.text binding fills it from the
        // model once the bindings are applied.
        observationDescriptionLabel.setName("observationDescriptionLabel");
    }

    /**
     * <p>createObservationLabel.</p>
     */
    protected void createObservationLabel() {
        observationLabel = new JLabel();
        $objectMap.put("observationLabel", observationLabel);
        observationLabel.setName("observationLabel");
        // Fixed, localized caption; the description label next to it carries the model-dependent
        // text.
        observationLabel.setText(I18n.t("reefdb.observation.label"));
    }

    /**
     * <p>createObservationTabbedPane.</p>
     */
    protected void createObservationTabbedPane() {
        observationTabbedPane = new JTabbedPane();
        $objectMap.put("observationTabbedPane", observationTabbedPane);
        observationTabbedPane.setName("observationTabbedPane");
    }

    /**
     * <p>createOperationMeasurementsTabUI.</p>
     */
    protected void createOperationMeasurementsTabUI() {
        // Receives this panel while its setup is still running, so only the components already
        // created (model, broker, blocking layer, labels, tab pane and the two survey tabs) are
        // set at that point, and allComponentsCreated is still false.
        operationMeasurementsTabUI = new OperationMeasurementsTabUI(this);
        $objectMap.put("operationMeasurementsTabUI", operationMeasurementsTabUI);
        operationMeasurementsTabUI.setName("operationMeasurementsTabUI");
    }

    /**
     * <p>createPhotosTabUI.</p>
     */
    protected void createPhotosTabUI() {
        // Built last among the tabs, so every other tab already exists when it receives this
        // panel.
        photosTabUI = new PhotosTabUI(this);
        $objectMap.put("photosTabUI", photosTabUI);
        photosTabUI.setName("photosTabUI");
    }

    /**
     * <p>createSaveButton.</p>
     */
    protected void createSaveButton() {
        saveButton = new JButton();
        $objectMap.put("saveButton", saveButton);
        saveButton.setName("saveButton");
        saveButton.setText(I18n.t("reefdb.common.save"));
        saveButton.setToolTipText(I18n.t("reefdb.action.save.observation"));
        saveButton.putClientProperty("applicationActionKey", "ctrl S");
        // Ctrl S is paired with SaveAction; whether the button is enabled is decided by the
        // saveButton.enabled binding.
        saveButton.putClientProperty("applicationAction", SaveAction.class);
    }

    /**
     * <p>createSurveyBlockLayer.</p>
     */
    protected void createSurveyBlockLayer() {
        // Its blocking colour is set in $completeSetup from the handler's configuration.
        surveyBlockLayer = new ComponentBlockingLayerUI();
        $objectMap.put("surveyBlockLayer", surveyBlockLayer);
    }

    /**
     * <p>createSurveyDetailsTabUI.</p>
     */
    protected void createSurveyDetailsTabUI() {
        // First tab, index 0, so its TabInfo is tabInfo0.
        surveyDetailsTabUI = new SurveyDetailsTabUI(this);
        $objectMap.put("surveyDetailsTabUI", surveyDetailsTabUI);
        surveyDetailsTabUI.setName("surveyDetailsTabUI");
    }

    /**
     * <p>createSurveyMeasurementsTabUI.</p>
     */
    protected void createSurveyMeasurementsTabUI() {
        surveyMeasurementsTabUI = new SurveyMeasurementsTabUI(this);
        $objectMap.put("surveyMeasurementsTabUI", surveyMeasurementsTabUI);
        surveyMeasurementsTabUI.setName("surveyMeasurementsTabUI");
    }


    /**
     * Method to complete UI setup: adds all created children to their parents,
     * applies the data bindings and sets the remaining component properties.
     */
    private void $completeSetup() {

        // Set first because addChildrenToLabelPanel, addChildrenToObservationTabbedPane and the
        // binding methods all do nothing while it is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }


        {//rootPanel
            // rootPanel is a instance of ObservationUI
            add(labelPanel, BorderLayout.PAGE_START);
            // With the panel's BorderLayout, the label row goes at the top, the tab pane fills the
            // centre through SwingUtil.boxComponentWithJxLayer, and the bottom panel goes at the
            // bottom.
            add(SwingUtil.boxComponentWithJxLayer(observationTabbedPane), BorderLayout.CENTER);
            add(bottomPanel, BorderLayout.PAGE_END);
        }

        // labelPanel

        addChildrenToLabelPanel();


        // observationTabbedPane

        addChildrenToObservationTabbedPane();


        // bottomPanel
        {
            // The button row fills the centre of the bottom panel's BorderLayout.
            bottomPanel.add(buttonPanel, BorderLayout.CENTER);
        }

        // buttonPanel
        buttonPanel.add(closeButton);
        // Added as close, save, next, so they appear in that order across the single GridLayout
        // row.
        buttonPanel.add(saveButton);
        buttonPanel.add(nextButton);


        // Applies every registered binding by id, in the TreeMap's key order, now that all
        // components exist; the initial enabled states and the description text come from this
        // step.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        // The empty borders only add spacing: 10 pixels above and below the label row, and 5 on
        // each side of the observation label.
        labelPanel.setBorder(new EmptyBorder(10, 0, 10, 0));
        observationLabel.setBorder(new EmptyBorder(0, 5, 0, 5));
        // An alignmentX of 0.5 centres each button horizontally in layouts that honour it.
        closeButton.setAlignmentX(0.5F);
        saveButton.setAlignmentX(0.5F);
        nextButton.setAlignmentX(0.5F);
        // Relies on the handler, which exists from field initialization, to supply the configured
        // colour.
        surveyBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
        observationDescriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        observationDescriptionLabel.setFont(new Font("ObservationLabel", Font.BOLD, 16));
        // Icons are looked up by action name through SwingUtil.
        closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
        saveButton.setIcon(SwingUtil.createActionIcon("save"));
        nextButton.setIcon(SwingUtil.createActionIcon("next"));
    }

    /**
     * <p>$initialize.</p>
     */
    private void $initialize() {
        // Makes a later call a no-op once setup has finished; the flag is set only in
        // $completeSetup.
        if (allComponentsCreated) {
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // init UI
        handler.beforeInit(this);

        // Registered under $JPanel0, the same name given to this panel further down.
        rootPanel = this;
        $objectMap.put("$JPanel0", rootPanel);

        // Creation order matters: the model, broker and blocking layer come before the tab UIs, so
        // a tab built with this panel finds them already set.
        createModel();
        createBroker();
        createSurveyBlockLayer();
        createLabelPanel();
        createObservationLabel();
        createObservationDescriptionLabel();
        createObservationTabbedPane();
        createSurveyDetailsTabUI();
        createSurveyMeasurementsTabUI();
        createOperationMeasurementsTabUI();
        createPhotosTabUI();
        // The bottom panel and button row have no create methods; they are registered under the
        // positional names $JPanel1 and $JPanel2, which get$JPanel1 and get$JPanel2 return.
        bottomPanel = new JPanel();
        $objectMap.put("$JPanel1", bottomPanel);
        bottomPanel.setName("$JPanel1");
        bottomPanel.setLayout(new BorderLayout());

        buttonPanel = new JPanel();
        $objectMap.put("$JPanel2", buttonPanel);
        buttonPanel.setName("$JPanel2");
        // One row with as many columns as there are components, so the three buttons share the
        // width equally.
        buttonPanel.setLayout(new GridLayout(1, 0));

        createCloseButton();
        createSaveButton();
        createNextButton();

        // The four TabInfo objects are created empty and are tied to tabs only when $completeSetup
        // adds the tab listeners.
        tabInfo0 = new TabInfo();
        $objectMap.put("$TabInfo0", tabInfo0);

        tabInfo1 = new TabInfo();
        $objectMap.put("$TabInfo1", tabInfo1);

        tabInfo2 = new TabInfo();
        $objectMap.put("$TabInfo2", tabInfo2);

        tabInfo3 = new TabInfo();
        $objectMap.put("$TabInfo3", tabInfo3);

        this.setName("$JPanel0");
        // Replaces any layout passed to a constructor, because $completeSetup adds the children
        // with BorderLayout constraints.
        this.setLayout(new BorderLayout());
        // Bindings are registered here but not applied; $completeSetup applies them after the
        // children exist.
        registerDefaultBindings();

        // afterInit follows this call, so the handler sees components that are already built, laid
        // out and bound.
        $completeSetup();

        // init UI
        handler.afterInit(this);
    }

    /**
     * <p>registerDefaultBindings.</p>
     */
    private void registerDefaultBindings() {
        // Blocks the survey layer while the model is loading: loading true gives setBlock(true),
        // and loading false gives setBlock(false).
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SURVEY_BLOCK_LAYER_BLOCK,true)  {

            @Override
            public void applyDataBinding() {
                // Listens only to the loading property, so other model changes do not re-run this
                // binding.
                if (model != null) {
                    model.addPropertyChangeListener(
                    "loading",
                    this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    surveyBlockLayer.setBlock(
                model.isLoading()
                    );
                }
            }

            @Override
            public void removeDataBinding() {
                // Must remove the same property name that applyDataBinding added, or the listener
                // stays on the model.
                if (model != null) {
                    model.removePropertyChangeListener(
                    "loading",
                    this);
                }
            }
        });
        // The label text is the model's observationLabel value passed through I18n.t, and it is
        // refreshed whenever that property changes.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_OBSERVATION_DESCRIPTION_LABEL_TEXT,true)  {

            @Override
            public void applyDataBinding() {
                // Tracks only observationLabel; changes to loading or other properties leave the
                // text alone.
                if (model != null) {
                    model.addPropertyChangeListener(
                    "observationLabel",
                    this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    observationDescriptionLabel.setText(I18n.t(
                model.getObservationLabel()
                    ));
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener(
                    "observationLabel",
                    this);
                }
            }
        });
        // The close button is enabled exactly when the model is not loading.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_CLOSE_BUTTON_ENABLED,true)  {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener(
                    "loading",
                    this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    closeButton.setEnabled(
                !model.isLoading()
                    );
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener(
                    "loading",
                    this);
                }
            }
        });
        // Save is enabled only when the model is editable, modified, either valid or
        // control-valid, and not loading; for example editable, modified, invalid but controlValid
        // and not loading gives true, while editable false, modify false or loading true each give
        // false.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED,true,true)  {

            @Override
            public void applyDataBinding() {
                // Listens to all five properties read in processDataBinding, so a change to any
                // one of them re-evaluates the button.
                if (model != null) {
                    model.addPropertyChangeListener(
                    "editable",
                    this);
                }
                if (model != null) {
                    model.addPropertyChangeListener(
                    "modify",
                    this);
                }
                if (model != null) {
                    model.addPropertyChangeListener(
                    "valid",
                    this);
                }
                if (model != null) {
                    model.addPropertyChangeListener(
                    "controlValid",
                    this);
                }
                if (model != null) {
                    model.addPropertyChangeListener(
                    "loading",
                    this);
                }
            }

            @Override
            public void processDataBinding() {
                // The parentheses let controlValid stand in for valid; the other three conditions
                // are all required.
                if (model != null) {
                    saveButton.setEnabled(
                model.isEditable()
                && model.isModify()
                && ( model.isValid() || model.isControlValid() )

                && !model.isLoading()
                    );
                }
            }

            @Override
            public void removeDataBinding() {
                // Removes the five listeners added in applyDataBinding; both lists must stay in
                // step with the properties read in processDataBinding.
                if (model != null) {
                    model.removePropertyChangeListener(
                    "editable",
                    this);
                }
                if (model != null) {
                    model.removePropertyChangeListener(
                    "modify",
                    this);
                }
                if (model != null) {
                    model.removePropertyChangeListener(
                    "valid",
                    this);
                }
                if (model != null) {
                    model.removePropertyChangeListener(
                    "controlValid",
                    this);
                }
                if (model != null) {
                    model.removePropertyChangeListener(
                    "loading",
                    this);
                }
            }
        });
        // The next button follows the same rule as close: enabled exactly when the model is not
        // loading, whatever the save conditions are.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_NEXT_BUTTON_ENABLED,true)  {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener(
                    "loading",
                    this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    nextButton.setEnabled(
                !model.isLoading()
                    );
                }
            }

            @Override
            public void removeDataBinding() {
                // Mirrors the single loading listener added in applyDataBinding.
                if (model != null) {
                    model.removePropertyChangeListener(
                    "loading",
                    this);
                }
            }
        });
    }

}
