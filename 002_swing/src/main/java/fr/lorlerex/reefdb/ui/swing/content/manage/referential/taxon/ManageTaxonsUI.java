/*
 * Builds a Swing panel for managing taxons that stacks a national taxon view above a local taxon
 * view inside a vertically scrolling table, with close and save buttons along the bottom. Every
 * constructor ends in $initialize, which calls the handler's beforeInit, creates each component
 * and records it by name in $objectMap, registers the one data binding, and then runs
 * $completeSetup to lay out the components, apply the bindings and install validators before
 * handler.afterInit. The model is not built here: createModel reads it from the JAXX context, so
 * it is null unless a ManageTaxonsUIModel is already in that context. The save button's enabled
 * state follows the model's modify and valid properties, and the model is also the bean checked by
 * the panel's SwingValidator.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.local.TaxonsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.national.TaxonsNationalUI;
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
 * Acts as its own JAXX object: components are found by id through $objectMap, bindings by id
 * through $bindings, context values through delegateContext, and validators by id through
 * validatorIds.
 */
public class ManageTaxonsUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ManageTaxonsUIModel, ManageTaxonsUIHandler>, JAXXObject, JAXXValidator
{


    /** 
     * Logger.
     */
    private static final Log log =
        LogFactory.getLog(ManageTaxonsUI.class);


    /** Compressed JAXX object descriptor. */
    private final static String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Vz28bRRQeG9upbQolUUoqipSGNnIEWgMXfgRBE7dRE5wUaieK8CGMd8fJltmZZXY2WcsK6p/AnwB3LkjcOCEOnDlwQfwLCHHgivpmdr3rrTe2UYiU0Xree9/73pt533z3Jyp6At16jIPAED6TtkOMnY3Dw4fdx8SU94hnCtuVXKDwL5dH+Q6qWvG+J9FrnaYKr0fh9QZ3XM4IG4leb6KKJ/uUeCeESIleTUeYnldvxeb1wPXFEDUmlYX6zd9/5b+2nnybRyhwgV0VSlmeFpVUUmiivG1JNA+ZTnGdYnYMNITNjoHvVbXXoNjz9rBDvkRfobkmKrlYAJhEK7OXrDF0fOBKdOX2zieYEfqmRDs9Ydg9QRwiDEFIz+oavm14Z5DfMDmTAGc4mOFjAuYeUYltTA2JA86MXW1oq29vf9t1dYaSREWHW4RK9PD/A99ViEmGUlfwL4iQ6PUJKR7B73vdBxC3qb2T8PIppraFoUOAkDqr2BBhtNR6MNxMECrQYk6paqNEL6tjCqKInVZsUb7lOGTudht3KYGmL6VShmHapjwX44BruhFw9NLmDNP9bYn2L9NRFgEZ7WdwVb6lOO3VMG2Tm2HOS50iVShRwggxnW14F9+CEUi1Ue+mO1g1KffIpi8lpEULKfdwVzneGjkkfEoSw2pkFeiV1AHA5BvJ5CejmeugovBhG06sMy4Wj8AUysTSMzKhALX13+sLv/34xw9bo9qwmOk6Im0ws67gLtxuW6V+MRQGX9q0vovd9Q4qe4SCLmrdu5lBrBWZgRzke0mFGyrceIC9E4Aozv3+08/XP//1OZTfQhXKsbWFlf82KssTAV3g1Arcj+5qRs+fXYH1Gvzn1dhxYamxKw2YT+k5XP0jzmj/QJGFww2vvrrJEhWk8EkA3bmZ0Z2YYrf8yz8Lre/vDjuUA8Y3LnRPulT8DJVsRm1GtH5G0pipl1XXI77FEwnMEkWUGmk3GnRDr2+PtaIAl/UIuy6FotUQbZhqhSs5aKgbGv40TIUPPapg/XtbDQsqmZiZShwXxwE+Jn2J3htMmDd9jKGugTO8E6BrntHY2Gvcb56rnpMAHoaFKMzkjqN5AKfAV6W8q1usvt5H6XmaVnLpgpLnBy0YskkVF9QUXlzvO/+93tbGwf2k2vl0tWG2quSctm23rV1uRC4hLe0S6hNM0Bxh6sLCE3xnoN8tw/bgtbF7/dra8urq8nBPPwK1tfOsRo4IzbQ+5kam6NPBpv4Kx69vmIJgSdq2BDqhpSZrKxH3DImNBR1GjtCVtWxyY8/INIqjg753SYqh/sf8QM6O4ie2qXYlemMwO0JmgekHa5YDoLjP4bTQCx8AEbzctZkFt+3DMfCcWitTEdW2oxaWjbAyA6cKdOWYOVD04QSkOzNxOZuAUJuBS8E2wxfzUiyeTGHxFPg0hQz3CwAA";


    /** Constant <code>serialVersionUID=1L</code> */
    private static final long serialVersionUID = 1L;


    /** Field <code>activeBindings</code> */
    protected List<Object> $activeBindings = new ArrayList<>();
    /** Field <code>bindingSources</code> */
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /** Field <code>bindings</code> */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

    /** Field <code>objectMap</code> */
    protected Map<String, Object> $objectMap = new HashMap<>();
    /** Variable <code>previousValues</code> */
    protected Map<?, ?> $previousValues = new HashMap<>();


    /** Field <code>allComponentsCreated</code> */
    private boolean allComponentsCreated;

    // delegate context

    /** Field <code>delegateContext</code> */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();


    /**
     * Field initializers run before any constructor body, so the handler already exists when
     * $initialize calls beforeInit on it.
     */
    protected final ManageTaxonsUIHandler handler = createHandler();


    /** Constant <code>BINDING_SAVE_BUTTON_ENABLED="saveButton.enabled"</code> */
    public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

    /** {@inheritDoc} */
    @Override
    public  ManageTaxonsUIHandler getHandler(){  return handler;  }

    /**
     * <p>Constructor for ManageTaxonsUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI} object.
     */
    public ManageTaxonsUI(ReefDbMainUI parentUI)  {
        // The parent link is set before $initialize, so it already exists while beforeInit and
        // component creation run.
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }


    /** Field <code>validatorIds</code> */
    protected List<String> validatorIds = new ArrayList<>();

    /** {@inheritDoc} */
    public SwingValidator<?> getValidator(String id) { return (SwingValidator<?>) (validatorIds.contains(id) ? getObjectById(id) : null); }
    /** Field <code>rootPanel</code> */
private ManageTaxonsUI rootPanel = this;

    /** Field <code>$JPanel1</code> */
private JPanel $JPanel1;
    /** Field <code>$Table0</code> */
private Table $Table0;


    /** {@inheritDoc} */
    public List<String> getValidatorIds() { return validatorIds; }

    /** {@inheritDoc} */
    public void registerValidatorFields() { SwingValidatorUtil.detectValidatorFields(this); }

    /** {@inheritDoc} */
    public void applyDataBinding(String id) {
        // The binding attaches its listeners only after $completeSetup has set
        // allComponentsCreated and only if the id is registered. processDataBinding then pushes
        // the current value, and for an unknown id it does nothing.
        if (allComponentsCreated && $bindings.containsKey(id)) {
            getDataBinding(id).applyDataBinding();
        }
        processDataBinding(id);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /** {@inheritDoc} */
    public Map<String, Object> get$objectMap() { return $objectMap; }

    /** {@inheritDoc} */
    public JAXXBinding getDataBinding(String id) { return $bindings.get(id); }

    /** {@inheritDoc} */
    public JAXXBinding[] getDataBindings() { return $bindings.values().toArray(new JAXXBinding[$bindings.size()]); }

    /** {@inheritDoc} */
    public Object getObjectById(String id) { return $objectMap.get(id); }

    /** {@inheritDoc} */
    public void processDataBinding(String id, boolean reverse) {
        // Re-entrancy guard: if this id is already being processed, a non-reverse call returns at
        // once, so an update that fires a property change cannot recurse into the same binding. A
        // reverse call skips the guard and adds the id a second time.
        if (!reverse && $activeBindings.contains(id))
            return;
        $activeBindings.add(id);
        try {
            if (allComponentsCreated && $bindings.containsKey(id)) {

                getDataBinding(id).processDataBinding();
            }
        } finally {
            // Done in finally so an exception inside processDataBinding cannot leave the id marked
            // active. A stuck id would block that binding for good. List.remove drops only one
            // occurrence.
            $activeBindings.remove(id);
        }
    }

    /** {@inheritDoc} */
    public void processDataBinding(String id) { processDataBinding(id, false); }

    /** {@inheritDoc} */
    public void registerDataBinding(JAXXBinding binding) { $bindings.put(binding.getId(), binding); }

    /** {@inheritDoc} */
    public void removeDataBinding(String id) {
        // Only detaches the binding's listeners. The binding stays in $bindings, so
        // applyDataBinding can attach it again later.
        if (allComponentsCreated && $bindings.containsKey(id)) {
            getDataBinding(id).removeDataBinding();
        }
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> type) { return delegateContext.getContextValue(type, null); }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> type, String name) { return delegateContext.getContextValue(type, name); }

    /** {@inheritDoc} */
    public JAXXContext getDelegateContext() { return delegateContext; }


    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) { return SwingUtil.getParentContainer(this, klass); }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) { return SwingUtil.getParentContainer(o, klass); }

    /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> type) { delegateContext.removeContextValue(type, null); }

    /** {@inheritDoc} */
    @Override
    public <T> void removeContextValue(Class<T> type, String name) { delegateContext.removeContextValue(type, name); }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o) { delegateContext.setContextValue(o, null); }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o, String name) { delegateContext.setContextValue(o, name); }

    /** Field <code>taxonsLocalUI</code> */
    @ValidatorField(validatorId = "validator", propertyName = "localUIModel", editorName = "taxonsLocalUI")
    protected TaxonsLocalUI taxonsLocalUI;
    /** Field <code>taxonsNationalUI</code> */
    protected TaxonsNationalUI taxonsNationalUI;

    /** {@inheritDoc} */
    @Override
    public ReefDbHelpBroker getBroker() {return broker;}
    /** Field <code>broker</code> */
protected ReefDbHelpBroker broker;

    /**
     * <p>closeButton getter.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getCloseButton() {return closeButton;}
    /** Field <code>closeButton</code> */
protected JButton closeButton;

    /** {@inheritDoc} */
    @Override
    public ManageTaxonsUIModel getModel() {return model;}
    /** Field <code>model</code> */
protected ManageTaxonsUIModel model;

    /**
     * <p>saveButton getter.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getSaveButton() {return saveButton;}
    /** Field <code>saveButton</code> */
protected JButton saveButton;

    /**
     * <p>scrollPane getter.</p>
     *
     * @return a {@link javax.swing.JScrollPane} object.
     */
    public JScrollPane getScrollPane() {return scrollPane;}
    /** Field <code>scrollPane</code> */
protected JScrollPane scrollPane;

    /**
     * <p>Getter for the field <code>taxonsLocalUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.local.TaxonsLocalUI} object.
     */
    public TaxonsLocalUI getTaxonsLocalUI() {return taxonsLocalUI;}

    /**
     * <p>Getter for the field <code>taxonsNationalUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxon.national.TaxonsNationalUI} object.
     */
    public TaxonsNationalUI getTaxonsNationalUI() {return taxonsNationalUI;}
    /** Field <code>validator</code> */
@Validator(validatorId = "validator")
 protected SwingValidator<ManageTaxonsUIModel> validator;

    /** {@inheritDoc} */
    public SwingValidator<ManageTaxonsUIModel> getValidator() {return validator;}

    /** {@inheritDoc} */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {broker.installUI(c, helpId);}

    /** {@inheritDoc} */
    public void showHelp(String helpId) {getBroker().showHelp(this, helpId);}

    /**
     * <p>buttonPanel getter.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel get$JPanel1() {
        return $JPanel1;
    }

    /**
     * <p>table getter.</p>
     *
     * @return a {@link jaxx.runtime.swing.Table} object.
     */
    protected Table get$Table0() {
        return $Table0;
    }

    /**
     * Acts only once allComponentsCreated is true, which in practice means from $completeSetup.
     * Adding to the viewport makes the table the scroll pane's view.
     */
    protected void addChildrenToScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        scrollPane.getViewport().add($Table0);
    }

    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        // Validation errors are drawn with ImageValidationUI, and the bean under validation is the
        // model. If the context held no model, the bean is null.
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }


    /**
     * <p>Constructor for ManageTaxonsUI.</p>
     */
    public ManageTaxonsUI(){
        // With no parent context, the delegate context starts empty, so createModel finds no model
        // and the save-button binding does nothing.
        $initialize();
    }

    /**
     * <p>Constructor for ManageTaxonsUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public ManageTaxonsUI(JAXXContext parentContext){
        // The context is set up before $initialize so it is ready when createModel looks up
        // ManageTaxonsUIModel in it.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ManageTaxonsUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
    public ManageTaxonsUI(boolean isDoubleBuffered){
        // JPanel's own default layout is replaced by the BorderLayout that $initialize sets.
        super(isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for ManageTaxonsUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
    public ManageTaxonsUI(JAXXContext parentContext,
                            boolean isDoubleBuffered){
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ManageTaxonsUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public ManageTaxonsUI(LayoutManager layout){
        // The layout argument has no lasting effect, because $initialize replaces it with a
        // BorderLayout before any child is added.
        super(layout);
        $initialize();
    }

    /**
     * <p>Constructor for ManageTaxonsUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public ManageTaxonsUI(JAXXContext parentContext,
                            LayoutManager layout){
        // As in the plain layout constructor, the given layout is overwritten with BorderLayout,
        // and only the context argument survives.
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ManageTaxonsUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public ManageTaxonsUI(LayoutManager layout,
                            boolean isDoubleBuffered){
        super(layout,isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for ManageTaxonsUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public ManageTaxonsUI(JAXXContext parentContext,
                            LayoutManager layout,
                            boolean isDoubleBuffered){
        // The layout argument is replaced by BorderLayout, while the double-buffering flag and the
        // context stay in effect.
        super(layout,isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor(){
        // Decodes the compressed descriptor afresh on each call; nothing is cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }


    /**
     * Called from the handler field's initializer, so it runs before any constructor body.
     */
    protected ManageTaxonsUIHandler createHandler() {
        return new ManageTaxonsUIHandler();
    }

    protected void createBroker() {
        // The broker is built with a fixed help id and stored under "broker", so
        // getObjectById("broker") returns it.
        broker = new ReefDbHelpBroker("reefdb.home.help");
        $objectMap.put("broker", broker);
    }

    protected void createCloseButton() {
        closeButton = new JButton();
        $objectMap.put("closeButton", closeButton);
        closeButton.setName("closeButton");
        closeButton.setText(I18n.t("reefdb.common.close"));
        // The ctrl W shortcut and the CloseAction class are attached only as client properties. No
        // listener is added to the button here.
        closeButton.putClientProperty("applicationActionKey", "ctrl W");
        closeButton.putClientProperty("applicationAction", CloseAction.class);
    }

    protected void createModel() {
        // The cast result is null when the context holds no ManageTaxonsUIModel. Every later use
        // of model either checks for null or passes it on as is.
        model = (ManageTaxonsUIModel) getContextValue(ManageTaxonsUIModel.class);
        $objectMap.put("model", model);
    }

    protected void createSaveButton() {
        saveButton = new JButton();
        $objectMap.put("saveButton", saveButton);
        saveButton.setName("saveButton");
        saveButton.setText(I18n.t("reefdb.common.save"));
        saveButton.setToolTipText(I18n.t("reefdb.action.save.taxons"));
        saveButton.putClientProperty("applicationActionKey", "ctrl S");
        // Like the close button, the save action and its ctrl S shortcut travel as client
        // properties. The button's enabled state is driven by the saveButton.enabled binding.
        saveButton.putClientProperty("applicationAction", SaveAction.class);
    }

    protected void createScrollPane() {
        scrollPane = new JScrollPane();
        $objectMap.put("scrollPane", scrollPane);
        scrollPane.setName("scrollPane");
        // The onlyVerticalScrollable flag is stored as a client property on the scroll pane;
        // nothing in this file reads it.
        scrollPane.putClientProperty("onlyVerticalScrollable", true);
    }

    protected void createTaxonsLocalUI() {
// Built after model, broker and validator are registered in $objectMap, so they already exist when
// the child receives this panel.
taxonsLocalUI = new TaxonsLocalUI(this);
        $objectMap.put("taxonsLocalUI", taxonsLocalUI);
        taxonsLocalUI.setName("taxonsLocalUI");
        // Uses the same text as the titled border later given to the local view. The field is tied
        // to the "validator" validator through its @ValidatorField annotation.
        taxonsLocalUI.putClientProperty("validatorLabel", I18n.t("reefdb.manage.referential.local.label"));
    }

    protected void createTaxonsNationalUI() {
taxonsNationalUI = new TaxonsNationalUI(this);
        $objectMap.put("taxonsNationalUI", taxonsNationalUI);
        taxonsNationalUI.setName("taxonsNationalUI");
    }

    protected void createValidator() {
        // The validator is created without a bean; $completeSetup later sets its bean to the
        // model.
        validator = SwingValidator.newValidator(ManageTaxonsUIModel.class, null);
        $objectMap.put("validator", validator);
    }

    /**
     * <p>$completeSetup.</p>
     */
    private void $completeSetup() {
        // Set first so the guards in addChildrenToValidator, addChildrenToScrollPane and the
        // binding methods let their work through from here on.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this );
        }
        // These BorderLayout constraints rely on $initialize having set BorderLayout before
        // calling this method.
        add(scrollPane, BorderLayout.CENTER);
        add($JPanel1, BorderLayout.PAGE_END);
        addChildrenToValidator();
        addChildrenToScrollPane();
        // The national view fills row 0 and the local view fills row 1, both with weighty 1.0, so
        // extra height is split equally between them. For example, 200 spare pixels give each view
        // 100.
        $Table0.add(taxonsNationalUI, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        // Only the local view is wrapped in a layer box. It is also the only child linked to the
        // validator by @ValidatorField.
        $Table0.add(SwingUtil.boxComponentWithJxLayer(taxonsLocalUI), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $JPanel1.add(closeButton);
        $JPanel1.add(saveButton);
            // Applies every registered binding now that all components exist. For
            // saveButton.enabled this attaches the modify and valid listeners and sets the
            // button's first state.
            JAXXUtil.applyDataBinding(ManageTaxonsUI.this, $bindings.keySet());
        closeButton.setAlignmentX(0.5f);
        saveButton.setAlignmentX(0.5f);
        scrollPane.setBorder(null);
        taxonsNationalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.national.label")));
        taxonsLocalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.local.label")));
        closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
        saveButton.setIcon(SwingUtil.createActionIcon("save"));
        // Replaces the empty list. Until this runs, getValidator(id) returns null for every id.
        validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    /**
     * <p>$initialize.</p>
     */
    private void $initialize() {
        // Makes repeat calls do nothing once setup has finished, so components are never built
        // twice.
        if (allComponentsCreated) {
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug(this );
        }
        // beforeInit runs before any component or the model exists, so it can only work with the
        // bare panel and its context.
        handler.beforeInit(this);

        // The panel registers itself under "$JPanel0", the same name given to it with setName.
        $objectMap.put("$JPanel0", rootPanel);
        // The model is fetched first so it exists before the validator, the child views and the
        // bindings that use it.
        createModel();
        createBroker();
        createValidator();
        createScrollPane();
        $Table0 = new Table();
        $objectMap.put("$Table0", $Table0);
        $Table0.setName("$Table0");
        createTaxonsNationalUI();
        createTaxonsLocalUI();
        $JPanel1 = new JPanel();
        $objectMap.put("$JPanel1", $JPanel1);
        $JPanel1.setName("$JPanel1");
        // One row and any number of columns, so the close and save buttons sit side by side at
        // equal widths.
        $JPanel1.setLayout(new GridLayout(1, 0));
        createCloseButton();
        createSaveButton();
        this.setName("$JPanel0");
        this.setLayout(new BorderLayout());
                // Bindings must be registered before $completeSetup, because its
                // JAXXUtil.applyDataBinding only applies the ids already present in $bindings.
                $registerDefaultBindings();
    $completeSetup();
    // afterInit runs last and sees the fully built and laid-out panel.
    handler.afterInit(this);
}


    /**
     * <p>$registerDefaultBindings.</p>
     */
    private void $registerDefaultBindings() {
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    // The binding object itself is the listener, so a change to either modify or
                    // valid on the model reaches this binding. With a null model nothing is
                    // attached.
                    model.addPropertyChangeListener("modify", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("valid", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // The button is enabled only when both flags are true. For example,
                    // modify=true with valid=false gives disabled, and modify=true with valid=true
                    // gives enabled. With a null model the button's state is left unchanged.
                    saveButton.setEnabled(model.isModify() && model.isValid());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    // Removes both listeners that applyDataBinding added, so the model no longer
                    // holds a reference to this binding.
                    model.removePropertyChangeListener("modify", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
            }
        });
    }

}
