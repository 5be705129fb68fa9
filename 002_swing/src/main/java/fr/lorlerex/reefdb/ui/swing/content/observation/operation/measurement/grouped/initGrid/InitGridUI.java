package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.initGrid;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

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
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

/**
 * Grid init dialog.
 */
public class InitGridUI extends JDialog implements ReefDbUI<InitGridUIModel, InitGridUIHandler>, JAXXObject, JAXXValidator {

    /**
     * Logger.
     */
    private static final Log log =
            LogFactory.getLog(InitGridUI.class);

    /**
     * To flag logical group of changed properties while this is changing.
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();

    /**
     * Compressed descriptor of this JAXX object.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAMVYzW8bRRQfu7GbOEnbNCRtaQv9OqQCbVpxaKWU0jSJiys3iWIXVeSQjncn9pTdne3ubOvUCuJP4E+AOxckbpwQB84cuCD+BYQ4cEW8mdlPe9d2iqCJ4o9537/35r23+eZ3VPJcdPkZ7nY117c5tYj2cPXJk63WM6LzdeLpLnU4c5H6KRRRcRdNG9G5x9HV3boQXw7El9eY5TCb2AnplTqqePzAJF6HEM7RxbSE7nnLjYi80nV8N9QaOZWl9as//yh+aXzxdRGhrgPeLUIol0ZJxZFM1FGRGhydBksv8LKJ7Ta44VK7Df7OirM1E3veJrbIc/Q5Ol5HZQe7oIyjK+OHLHVI+a7DUYXalD9wqfG4xtHTfVej+y6xiKu5hOwbLc2nmvcSPNB0ZnNQqLGWR9wXmFNma8whrvpkEez5QhA42i7zHWJooWatFplwHGm5zFHJYgYxOSL/tclHwk5sd+oFNqmBARCO3kulJiIE1hvi9ZPwMNZw/FoTt0xyg6OzKXklJWmCcyoSmLz2sI5bxASJ0yKJ3YBVnQqm0xHvBWyaDWw5JjBshaGudYj+2X3W5WghJR+ep1VcFbDRts98L1eTYH07LRZ6eVN8P5OmLXr9iiLX+zjPDXBCKbaYdP7DRKqf+9hwaZt8kMx2ULNai2Bb2+hC7g1ihPJpO9MMpGmuGwG5SokJ92llXMO2b7WAZ1O+bRgU8p7WW1F6H0N1ZVg9yV1se3QYPgkW6Zw4XkqznIhZcuxMm8Ru805u8Iqcp7+iyDm6oQy2sZ1RrPI0XdgzOrZ1Yt73OYeSQ/MpfnUqOG/Fnsk7FlPuBGQXnU9dJei/Wtx/4wZZ2EUl14djuHu7gy17B0iqWZ/ta9ZCoaT+vTj/y/e/fVcNO/QC2F7IZE0MGOicjisaD6fC9EnVnn1OzeVH2FnZRVMeMWE6yelzIcOxRkAG58DenBDXhLj2MfY6oKJ0/Ncfflx8+vMxVKxCfhg2qljw19AU77iAAjONrvPRPenRzMtJeD0FfxOQzH1qcrhp0HQ4fHd9eJsF/pfrRGeuanOlfWx6cD4lzneIJwZeeDYh7hr0tJ5sx4ddwO5CBnZRAK2pn/6ab3x7L8SvAPGcy2WPMSx9isrUhsZA5IwLxlfmTJt2POIbLB5TWYMLweg61d8igh69Ll8/HoCrBBBgn7Nt5vggvtzrYNsw4b63CV9j9j5tL13XqLcasiTbwNL1Q0i8AFCSwpK/kaOjAYxJccUvlZzYU8WyZVeZ7kPBlHsibYdj5keEtiOBF5+aAoeZpKURGBwDM1BQ9JWqmNBMiVMuvt8KRvBAF8+dtlogKeY5NoMaHHQztWg4I5wsQhsyRXOrivI938udKYfCHukCXpcDx4N7ejAYQZZPOXNtlH8A4oxKIjFqnFgcvaPyI6pgYObKrE+GjnE0N2AU8ktskRCYVVd6l5UqKMSMVcADbVmR5M/dUcFAEym3mGsQsRD17stPqvscaLpLMCcblsMPFGHp5o335a+Iab4D0/AVuI/NVZO2bUtuogs9uTjBZfA4lK6n1TeqzThRD45eYVkrEdybyTAFkP3e62A2dNcaBVvp/4Vt8+iwDVkD0+gtReitDRGRZRzX6etBPs5uerTuMNtLrHoxXrePjpfSk+V1ctkc4zpV1BrZPHCgL57s1eAhpg0TQhfjCzycVeRtzGFww91f7NU2m3u39tZrD2rNxt72arO5sbOZ7hll5QG4ooThsURM+vm47WxJhhzYk+vw0eCd6/UtrDHEd15jVkS6srzsX5/fDNSV2It+uM/EcDcjphzI+xf9o1Z1Yof/V1Wt9GQWReIp4g1VtfJgSFXXJUNeVScwGiOAGXrztv3IJhazqc7RxQBLePqDE009ymhWRK9AMwdka6JjobIiR4l4K0sYPOKMmU3qNPOZsgJJPUeNMXj6Ink3bSf4PwbJjQXrOnF4FMtitnh/NLls8UyYi2aC/LdJXtoSD4Gjgi2IIsEHDJjRiTtgD19qUduA0r87oLogXivjaFRzG+iFYraW+TG0TIrNXNyGIXqujNQjhAtDNNwew5MJqsvH6TwdK2N5sTBEw13Q8A9G2Bu0mhUAAA==";

    /**
     * To keep a reference on binding and be able to remove it when removing node.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

    /**
     * To store all registred objects (via JAXX ids).
     */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();

    /**
     * To store all  bindings sources (via JAXX ids).
     */
    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

    /**
     * To access delegate context (says this object holds datas).
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /**
     * To keep a reference of values for a dirty future check.
     */
    protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

    /**
     * Flag to finalize constructor. (says first method $completeSetup is started).
     */
    private boolean allComponentsCreated;

    /**
     * Ids of the validators detected on this ui.
     */
    protected List<String> validatorIds = new ArrayList<String>();
    protected JCheckBox allSamplingOperationCheckBox;
    protected JButton cancelButton;
    protected JCheckBox contiguousSamplingOperationCheckBox;
    /**
     * The handler is built in a field initializer, which runs before any constructor body, so it
     * already exists when $initialize calls beforeInit on it.
     */
    protected final InitGridUIHandler handler = createHandler();
    protected InitGridUI initGridUI = this;
    @ValidatorField(validatorId = "validator", propertyName = "length", editorName = "lengthField")
    protected NumberEditor lengthField;
    protected JLabel lengthLabel;
    protected JLabel lengthUnit;
    protected InitGridUIModel model;
    @ValidatorField(validatorId = "validator", propertyName = "origin", editorName = "originField")
    protected NumberEditor originField;
    protected JLabel originLabel;
    protected JLabel originUnit;
    @ValidatorField(validatorId = "validator", propertyName = "samplingOperation", editorName = "samplingOperationComboBox")
    protected ExtendedComboBox<SamplingOperationDTO> samplingOperationComboBox;
    protected JLabel samplingOperationLabel;
    @ValidatorField(validatorId = "validator", propertyName = "transition", editorName = "transitionField")
    protected NumberEditor transitionField;
    protected JLabel transitionLabel;
    protected JLabel transitionUnit;
    protected JButton validButton;
    @Validator(validatorId = "validator")
    protected SwingValidator<InitGridUIModel> validator;
    /**
     * Constant <code>BINDING_ALL_SAMPLING_OPERATION_CHECK_BOX_SELECTED="allSamplingOperationCheckBox.selected"</code>
     */
    public static final String BINDING_ALL_SAMPLING_OPERATION_CHECK_BOX_SELECTED = "allSamplingOperationCheckBox.selected";
    /**
     * Constant <code>BINDING_CONTIGUOUS_SAMPLING_OPERATION_CHECK_BOX_ENABLED="contiguousSamplingOperationCheckBox.enabled"</code>
     */
    public static final String BINDING_CONTIGUOUS_SAMPLING_OPERATION_CHECK_BOX_ENABLED = "contiguousSamplingOperationCheckBox.enabled";
    /**
     * Constant <code>BINDING_CONTIGUOUS_SAMPLING_OPERATION_CHECK_BOX_SELECTED="contiguousSamplingOperationCheckBox.selected"</code>
     */
    public static final String BINDING_CONTIGUOUS_SAMPLING_OPERATION_CHECK_BOX_SELECTED = "contiguousSamplingOperationCheckBox.selected";
    /**
     * Constant <code>BINDING_LENGTH_FIELD_NUMBER_VALUE="lengthField.numberValue"</code>
     */
    public static final String BINDING_LENGTH_FIELD_NUMBER_VALUE = "lengthField.numberValue";
    /**
     * Constant <code>BINDING_ORIGIN_FIELD_NUMBER_VALUE="originField.numberValue"</code>
     */
    public static final String BINDING_ORIGIN_FIELD_NUMBER_VALUE = "originField.numberValue";
    /**
     * Constant <code>BINDING_SAMPLING_OPERATION_COMBO_BOX_ENABLED="samplingOperationComboBox.enabled"</code>
     */
    public static final String BINDING_SAMPLING_OPERATION_COMBO_BOX_ENABLED = "samplingOperationComboBox.enabled";
    /**
     * Constant <code>BINDING_SAMPLING_OPERATION_COMBO_BOX_SELECTED_ITEM="samplingOperationComboBox.selectedItem"</code>
     */
    public static final String BINDING_SAMPLING_OPERATION_COMBO_BOX_SELECTED_ITEM = "samplingOperationComboBox.selectedItem";
    /**
     * Constant <code>BINDING_TRANSITION_FIELD_NUMBER_VALUE="transitionField.numberValue"</code>
     */
    public static final String BINDING_TRANSITION_FIELD_NUMBER_VALUE = "transitionField.numberValue";
    /**
     * Constant <code>BINDING_VALID_BUTTON_ENABLED="validButton.enabled"</code>
     */
    public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";
    private static final long serialVersionUID = 1L;
    private JLabel $JLabel0;
    private JLabel $JLabel1;
    private JPanel $JPanel0;
    private Table $Table0;

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public InitGridUI(ApplicationUI parentUI) {
        // The parent UI is attached before $initialize, so it is in place before createModel reads
        // the model from the context.
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param dialog a {@link java.awt.Dialog} object.
     */
    public InitGridUI(Dialog dialog) {
        super(dialog);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param dialog a {@link java.awt.Dialog} object.
     */
    public InitGridUI(JAXXContext parentContext, Dialog dialog) {
        super(dialog);
        // The parent context is set before $initialize so that createModel can find the
        // InitGridUIModel through it.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param dialog a {@link java.awt.Dialog} object.
     * @param modal a boolean.
     */
    public InitGridUI(Dialog dialog, boolean modal) {
        super(dialog, modal);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param dialog a {@link java.awt.Dialog} object.
     * @param modal a boolean.
     */
    public InitGridUI(JAXXContext parentContext, Dialog dialog, boolean modal) {
        super(dialog, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     */
    public InitGridUI() {
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public InitGridUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param frame a {@link java.awt.Frame} object.
     */
    public InitGridUI(Frame frame) {
        super(frame);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param frame a {@link java.awt.Frame} object.
     */
    public InitGridUI(JAXXContext parentContext, Frame frame) {
        super(frame);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param frame a {@link java.awt.Frame} object.
     * @param modal a boolean.
     */
    public InitGridUI(Frame frame, boolean modal) {
        super(frame, modal);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param frame a {@link java.awt.Frame} object.
     * @param modal a boolean.
     */
    public InitGridUI(JAXXContext parentContext, Frame frame, boolean modal) {
        super(frame, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param frame a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     */
    public InitGridUI(Frame frame, String title) {
        super(frame, title);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param frame a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     */
    public InitGridUI(JAXXContext parentContext, Frame frame, String title) {
        super(frame, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param frame a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     */
    public InitGridUI(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param frame a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     */
    public InitGridUI(JAXXContext parentContext, Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param frame a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public InitGridUI(Frame frame, String title, boolean modal, GraphicsConfiguration gc) {
        super(frame, title, modal, gc);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param frame a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public InitGridUI(JAXXContext parentContext, Frame frame, String title, boolean modal, GraphicsConfiguration gc) {
        super(frame, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param window a {@link java.awt.Window} object.
     */
    public InitGridUI(Window window) {
        super(window);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param window a {@link java.awt.Window} object.
     */
    public InitGridUI(JAXXContext parentContext, Window window) {
        super(window);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param window a {@link java.awt.Window} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     */
    public InitGridUI(Window window, Dialog.ModalityType modalityType) {
        super(window, modalityType);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param window a {@link java.awt.Window} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     */
    public InitGridUI(JAXXContext parentContext, Window window, Dialog.ModalityType modalityType) {
        super(window, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param window a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     */
    public InitGridUI(Window window, String title) {
        super(window, title);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param window a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     */
    public InitGridUI(JAXXContext parentContext, Window window, String title) {
        super(window, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param window a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     */
    public InitGridUI(Window window, String title, Dialog.ModalityType modalityType) {
        super(window, title, modalityType);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param window a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     */
    public InitGridUI(JAXXContext parentContext, Window window, String title, Dialog.ModalityType modalityType) {
        super(window, title, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param dialog a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     */
    public InitGridUI(Dialog dialog, String title) {
        super(dialog, title);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param dialog a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     */
    public InitGridUI(JAXXContext parentContext, Dialog dialog, String title) {
        super(dialog, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param window a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public InitGridUI(Window window, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(window, title, modalityType, gc);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param window a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public InitGridUI(JAXXContext parentContext, Window window, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(window, title, modalityType, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param dialog a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     */
    public InitGridUI(Dialog dialog, String title, boolean modal) {
        super(dialog, title, modal);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param dialog a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     */
    public InitGridUI(JAXXContext parentContext, Dialog dialog, String title, boolean modal) {
        super(dialog, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param dialog a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public InitGridUI(Dialog dialog, String title, boolean modal, GraphicsConfiguration gc) {
        super(dialog, title, modal, gc);
        $initialize();
    }

    /**
     * <p>Constructor for InitGridUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param dialog a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public InitGridUI(JAXXContext parentContext, Dialog dialog, String title, boolean modal, GraphicsConfiguration gc) {
        super(dialog, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Decodes the JAXX object descriptor of this ui.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyDataBinding(String $binding) {
        // This first applies the binding (attaching its listener), then always processes it.
        // Before $completeSetup has set allComponentsCreated, neither step does anything for a
        // registered id.
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * <p>get$objectMap.</p>
     *
     * @return a {@link java.util.Map} object.
     */
    @Override
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    /**
     * <p>getDataBinding.</p>
     *
     * @param bindingId a {@link java.lang.String} object.
     * @return a {@link jaxx.runtime.JAXXBinding} object.
     */
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    /**
     * <p>Getter for the field <code>dataBindings</code>.</p>
     *
     * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
     */
    public JAXXBinding[] getDataBindings() {
        // The result is a new array, so the caller cannot change the binding map through it.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    /**
     * <p>getObjectById.</p>
     *
     * @param id a {@link java.lang.String} object.
     * @return a {@link java.lang.Object} object.
     */
    @Override
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param $binding a {@link java.lang.String} object.
     * @param $force a boolean.
     */
    public void processDataBinding(String $binding, boolean $force) {
        // This is a re-entrancy guard. If a binding is already being processed, for example when a
        // widget update fires a model change that leads back here, the nested call is skipped
        // unless it is forced.
        if (!$force && $activeBindings.contains($binding)) {
            return;
        }
        $activeBindings.add($binding);
        try {
            if (allComponentsCreated && $bindings.containsKey($binding)) {
                getDataBinding($binding).processDataBinding();
            }
        } finally {
            // The remove is in finally so that an exception in one binding cannot leave its id
            // stuck in $activeBindings. A stuck id would make every later unforced call for that
            // binding a no-op.
            $activeBindings.remove($binding);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processDataBinding(String $binding) {
        processDataBinding($binding, false);
    }

    /**
     * <p>registerDataBinding.</p>
     *
     * @param binding a {@link jaxx.runtime.JAXXBinding} object.
     */
    @Override
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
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
        return (T) delegateContext.getContextValue(clazz, null);
    }

    /**
     * <p>getContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param name a {@link java.lang.String} object.
     * @param <T> a T object.
     * @return a T object.
     */
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return (T) delegateContext.getContextValue(clazz, name);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /**
     * Find the first parent container for the class.
     *
     * @param c class of the parent container searched
     * @param <O> a O object.
     * @return null if no parent found else the first parent found
     */
    @Override
    public <O extends Container> O getParentContainer(Class<O> c) {
        return (O) SwingUtil.getParentContainer(this, c);
    }

    /**
     * Find the first parent container for the source.
     *
     * @param t class of the parent container searched
     * @param <O> a O object.
     * @param source a {@link java.lang.Object} object.
     * @return null if no parent found else the first parent found
     */
    @Override
    public <O extends Container> O getParentContainer(Object source, Class<O> t) {
        return (O) SwingUtil.getParentContainer(source, t);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param <T> a T object.
     */
    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param name a {@link java.lang.String} object.
     * @param <T> a T object.
     */
    @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    /**
     * <p>setContextValue.</p>
     *
     * @param <T> a T object.
     * @param o a T object.
     */
    @Override
    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    /**
     * <p>setContextValue.</p>
     *
     * @param <T> a T object.
     * @param o a T object.
     * @param name a {@link java.lang.String} object.
     */
    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    /**
     * <p>getValidator.</p>
     *
     * @param validatorId a {@link java.lang.String} object.
     * @return a {@link jaxx.runtime.validator.swing.SwingValidator} object.
     */
    public SwingValidator<?> getValidator(String validatorId) {
        // This returns null for an id that was not detected as a validator, rather than failing on
        // a lookup or a cast.
        return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
    }

    /**
     * <p>Getter for the field <code>validatorIds</code>.</p>
     *
     * @return a {@link java.util.List} object.
     */
    public List<String> getValidatorIds() {
        return validatorIds;
    }

    /**
     * To register all fields validator fields.
     */
    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    /**
     * <p>doActionPerformed__on__cancelButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__cancelButton(java.awt.event.ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.cancel();
    }

    /**
     * <p>doActionPerformed__on__validButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__validButton(java.awt.event.ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.valid();
    }

    /**
     * <p>doItemStateChanged__on__allSamplingOperationCheckBox.</p>
     *
     * @param event a {@link java.awt.event.ItemEvent} object.
     */
    public void doItemStateChanged__on__allSamplingOperationCheckBox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setBoolean(event, "allSamplingOperations");
    }

    /**
     * <p>doItemStateChanged__on__contiguousSamplingOperationCheckBox.</p>
     *
     * @param event a {@link java.awt.event.ItemEvent} object.
     */
    public void doItemStateChanged__on__contiguousSamplingOperationCheckBox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setBoolean(event, "contiguousSamplingOperations");
    }

    /**
     * <p>Getter for the field <code>allSamplingOperationCheckBox</code>.</p>
     *
     * @return a {@link javax.swing.JCheckBox} object.
     */
    public JCheckBox getAllSamplingOperationCheckBox() {
        return allSamplingOperationCheckBox;
    }

    /**
     * <p>Getter for the field <code>cancelButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * <p>Getter for the field <code>contiguousSamplingOperationCheckBox</code>.</p>
     *
     * @return a {@link javax.swing.JCheckBox} object.
     */
    public JCheckBox getContiguousSamplingOperationCheckBox() {
        return contiguousSamplingOperationCheckBox;
    }

    /**
     * <p>Getter for the field <code>handler</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.initGrid.InitGridUIHandler} object.
     */
    @Override
    public InitGridUIHandler getHandler() {
        return handler;
    }

    /**
     * <p>Getter for the field <code>lengthField</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor} object.
     */
    public NumberEditor getLengthField() {
        return lengthField;
    }

    /**
     * <p>Getter for the field <code>lengthLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getLengthLabel() {
        return lengthLabel;
    }

    /**
     * <p>Getter for the field <code>lengthUnit</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getLengthUnit() {
        return lengthUnit;
    }

    /**
     * <p>Getter for the field <code>model</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.initGrid.InitGridUIModel} object.
     */
    @Override
    public InitGridUIModel getModel() {
        return model;
    }

    /**
     * <p>Getter for the field <code>originField</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor} object.
     */
    public NumberEditor getOriginField() {
        return originField;
    }

    /**
     * <p>Getter for the field <code>originLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getOriginLabel() {
        return originLabel;
    }

    /**
     * <p>Getter for the field <code>originUnit</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getOriginUnit() {
        return originUnit;
    }

    /**
     * <p>Getter for the field <code>samplingOperationComboBox</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
     */
    public ExtendedComboBox<SamplingOperationDTO> getSamplingOperationComboBox() {
        return samplingOperationComboBox;
    }

    /**
     * <p>Getter for the field <code>samplingOperationLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getSamplingOperationLabel() {
        return samplingOperationLabel;
    }

    /**
     * <p>Getter for the field <code>transitionField</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor} object.
     */
    public NumberEditor getTransitionField() {
        return transitionField;
    }

    /**
     * <p>Getter for the field <code>transitionLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getTransitionLabel() {
        return transitionLabel;
    }

    /**
     * <p>Getter for the field <code>transitionUnit</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getTransitionUnit() {
        return transitionUnit;
    }

    /**
     * <p>Getter for the field <code>validButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getValidButton() {
        return validButton;
    }

    /**
     * <p>Getter for the field <code>validator</code>.</p>
     *
     * @return a {@link jaxx.runtime.validator.swing.SwingValidator} object.
     */
    public SwingValidator<InitGridUIModel> getValidator() {
        return validator;
    }

    /**
     * <p>Get the value of the {@link javax.swing.JLabel} stored in the {@link #$objectMap} field with the key {@code $JLabel0}.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    protected JLabel get$JLabel0() {
        return $JLabel0;
    }

    /**
     * <p>Get the value of the {@link javax.swing.JLabel} stored in the {@link #$objectMap} field with the key {@code $JLabel1}.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    protected JLabel get$JLabel1() {
        return $JLabel1;
    }

    /**
     * <p>Get the value of the {@link javax.swing.JPanel} stored in the {@link #$objectMap} field with the key {@code $JPanel0}.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel get$JPanel0() {
        return $JPanel0;
    }

    /**
     * <p>Get the value of the {@link jaxx.runtime.swing.Table} stored in the {@link #$objectMap} field with the key {@code $Table0}.</p>
     *
     * @return a {@link jaxx.runtime.swing.Table} object.
     */
    protected Table get$Table0() {
        return $Table0;
    }

    /**
     * <p>addChildrenToInitGridUI.</p>
     */
    protected void addChildrenToInitGridUI() {
        if (!allComponentsCreated) {
            return;
        }
        // On a JDialog, add goes to the content pane, whose BorderLayout is set in $initialize.
        // $Table0 goes to the centre and the button panel to the bottom.
        add($Table0);
        add($JPanel0, BorderLayout.PAGE_END);
    }

    /**
     * <p>addChildrenToValidator.</p>
     */
    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        // The validator shows errors with ImageValidationUI. Its bean is the context model, which
        // may be null if none was provided.
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    /**
     * <p>createAllSamplingOperationCheckBox.</p>
     */
    protected void createAllSamplingOperationCheckBox() {
        $objectMap.put("allSamplingOperationCheckBox", this.allSamplingOperationCheckBox = new JCheckBox());
        allSamplingOperationCheckBox.setName("allSamplingOperationCheckBox");
        allSamplingOperationCheckBox.setText(I18n.t("reefdb.samplingOperation.measurement.grouped.init.allSamplingOperations"));

        // The listener calls the handler method by its name through reflection. Renaming
        // doItemStateChanged__on__allSamplingOperationCheckBox without changing this string breaks
        // it only at runtime.
        allSamplingOperationCheckBox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__allSamplingOperationCheckBox"));
    }

    /**
     * <p>createCancelButton.</p>
     */
    protected void createCancelButton() {
        $objectMap.put("cancelButton", this.cancelButton = new JButton());
        cancelButton.setName("cancelButton");
        cancelButton.setText(I18n.t("reefdb.common.cancel"));
        cancelButton.setToolTipText(I18n.t("reefdb.common.cancel"));

        // The target method is looked up by name. The string must match
        // doActionPerformed__on__cancelButton exactly.
        cancelButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
    }

    /**
     * <p>createContiguousSamplingOperationCheckBox.</p>
     */
    protected void createContiguousSamplingOperationCheckBox() {
        $objectMap.put("contiguousSamplingOperationCheckBox", this.contiguousSamplingOperationCheckBox = new JCheckBox());
        contiguousSamplingOperationCheckBox.setName("contiguousSamplingOperationCheckBox");
        contiguousSamplingOperationCheckBox.setText(I18n.t("reefdb.samplingOperation.measurement.grouped.init.contiguousSamplingOperations"));

        // The method is resolved by name at runtime, so this string must follow any rename of the
        // handler method.
        contiguousSamplingOperationCheckBox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__contiguousSamplingOperationCheckBox"));
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.initGrid.InitGridUIHandler} object.
     */
    protected InitGridUIHandler createHandler() {
        return new InitGridUIHandler();
    }

    /**
     * <p>createLengthField.</p>
     */
    protected void createLengthField() {
        $objectMap.put("lengthField", this.lengthField = new NumberEditor(this));
        lengthField.setName("lengthField");
        lengthField.setProperty("length");
        lengthField.setShowReset(false);
        // selectOnFocus is a client property set on each number editor, so that its text is
        // selected when the field gains focus.
        lengthField.putClientProperty("selectOnFocus", true);
    }

    /**
     * <p>createLengthLabel.</p>
     */
    protected void createLengthLabel() {
        $objectMap.put("lengthLabel", this.lengthLabel = new JLabel());
        lengthLabel.setName("lengthLabel");
        lengthLabel.setText(I18n.t("reefdb.samplingOperation.measurement.grouped.init.length"));
    }

    /**
     * <p>createLengthUnit.</p>
     */
    protected void createLengthUnit() {
        $objectMap.put("lengthUnit", this.lengthUnit = new JLabel());
        lengthUnit.setName("lengthUnit");
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // The model is never created here; it is whatever InitGridUIModel was put in the context
        // before construction. If none was set it is null, and every binding below then does
        // nothing because of its model != null check.
        $objectMap.put("model", this.model = getContextValue(InitGridUIModel.class));
    }

    /**
     * <p>createOriginField.</p>
     */
    protected void createOriginField() {
        $objectMap.put("originField", this.originField = new NumberEditor(this));
        originField.setName("originField");
        originField.setProperty("origin");
        originField.setShowReset(false);
        originField.putClientProperty("selectOnFocus", true);
    }

    /**
     * <p>createOriginLabel.</p>
     */
    protected void createOriginLabel() {
        $objectMap.put("originLabel", this.originLabel = new JLabel());
        originLabel.setName("originLabel");
        originLabel.setText(I18n.t("reefdb.samplingOperation.measurement.grouped.init.origin"));
    }

    /**
     * <p>createOriginUnit.</p>
     */
    protected void createOriginUnit() {
        $objectMap.put("originUnit", this.originUnit = new JLabel());
        originUnit.setName("originUnit");
    }

    /**
     * <p>createSamplingOperationComboBox.</p>
     */
    protected void createSamplingOperationComboBox() {
        $objectMap.put("samplingOperationComboBox", this.samplingOperationComboBox = new ExtendedComboBox<SamplingOperationDTO>(this));
        samplingOperationComboBox.setName("samplingOperationComboBox");
        // A filterable combo box lets the list be narrowed by typing. The decorator and reset
        // button are hidden.
        samplingOperationComboBox.setFilterable(true);
        samplingOperationComboBox.setShowDecorator(false);
        samplingOperationComboBox.setProperty("samplingOperation");
        samplingOperationComboBox.setShowReset(false);
    }

    /**
     * <p>createSamplingOperationLabel.</p>
     */
    protected void createSamplingOperationLabel() {
        $objectMap.put("samplingOperationLabel", this.samplingOperationLabel = new JLabel());
        samplingOperationLabel.setName("samplingOperationLabel");
        samplingOperationLabel.setText(I18n.t("reefdb.property.samplingOperation"));
    }

    /**
     * <p>createTransitionField.</p>
     */
    protected void createTransitionField() {
        $objectMap.put("transitionField", this.transitionField = new NumberEditor(this));
        transitionField.setName("transitionField");
        transitionField.setProperty("transition");
        transitionField.setShowReset(false);
        transitionField.putClientProperty("selectOnFocus", true);
    }

    /**
     * <p>createTransitionLabel.</p>
     */
    protected void createTransitionLabel() {
        $objectMap.put("transitionLabel", this.transitionLabel = new JLabel());
        transitionLabel.setName("transitionLabel");
        transitionLabel.setText(I18n.t("reefdb.samplingOperation.measurement.grouped.init.transition"));
    }

    /**
     * <p>createTransitionUnit.</p>
     */
    protected void createTransitionUnit() {
        $objectMap.put("transitionUnit", this.transitionUnit = new JLabel());
        transitionUnit.setName("transitionUnit");
    }

    /**
     * <p>createValidButton.</p>
     */
    protected void createValidButton() {
        $objectMap.put("validButton", this.validButton = new JButton());
        validButton.setName("validButton");
        validButton.setText(I18n.t("reefdb.common.validate"));
        validButton.setToolTipText(I18n.t("reefdb.common.validate"));

        // The method is resolved by name at runtime, so this string must follow any rename of the
        // handler method.
        validButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
    }

    /**
     * <p>createValidator.</p>
     */
    protected void createValidator() {
        // The validator is created with a null context and no scopes.
        $objectMap.put("validator", this.validator = SwingValidator.newValidator(InitGridUIModel.class, null, new NuitonValidatorScope[0]));
    }

    private void $completeSetup() {

        // This flag must be set before anything else here. addChildrenToInitGridUI,
        // addChildrenToValidator and the binding methods all return early or skip their work while
        // it is false. It also makes a second $initialize call return at once.
        allComponentsCreated = true;

        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        addChildrenToInitGridUI();

        addChildrenToValidator();
        // The grid has four columns. Row 0 holds $JLabel0, the two checkboxes and $JLabel1. Each
        // later row holds a label in column 0, an editor spanning columns 1 and 2 (gridwidth 2),
        // and a unit label in column 3. All cells use 3-pixel insets.
        $Table0.add(this.$JLabel0, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(this.allSamplingOperationCheckBox, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(this.contiguousSamplingOperationCheckBox, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(this.$JLabel1, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(this.samplingOperationLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        // The editors are wrapped in a JXLayer box, which gives the validation UI installed at the
        // end a layer to draw on. Each editor spans two columns so it lines up under both
        // checkboxes.
        $Table0.add(SwingUtil.boxComponentWithJxLayer(samplingOperationComboBox), new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(this.originLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(SwingUtil.boxComponentWithJxLayer(originField), new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(this.originUnit, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(this.transitionLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(SwingUtil.boxComponentWithJxLayer(transitionField), new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(this.transitionUnit, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(this.lengthLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(SwingUtil.boxComponentWithJxLayer(lengthField), new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(this.lengthUnit, new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));

        $JPanel0.add(cancelButton);

        $JPanel0.add(validButton);

        // This adds a listener on the model for every registered binding and then pushes the
        // current model values into the widgets. It relies on $registerDefaultBindings having run
        // first, because only the ids already in $bindings are applied.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());

        $Table0.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // The bean type is set after the bindings have been applied but before setBean, so the
        // combo box knows the element type of its model property.
        samplingOperationComboBox.setBeanType(SamplingOperationDTO.class);

        allSamplingOperationCheckBox.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        allSamplingOperationCheckBox.setHorizontalAlignment(SwingConstants.LEFT);

        contiguousSamplingOperationCheckBox.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        contiguousSamplingOperationCheckBox.setHorizontalAlignment(SwingConstants.LEFT);

        samplingOperationLabel.setLabelFor(samplingOperationComboBox);

        // This ties the combo box to the model's "samplingOperation" property, as named in
        // createSamplingOperationComboBox. The fields below bind the same way to "origin",
        // "transition" and "length".
        samplingOperationComboBox.setBean(model);

        originLabel.setLabelFor(originField);

        // The popup and button options come from the handler's configuration. The handler must
        // therefore be able to return its config at this point in setup.
        originField.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());

        originField.setNumberType(Integer.class);

        // This accepts at most 7 digits and no sign, so input ranges from 0 to 9,999,999, which
        // always fits the Integer type set above. The same pattern is used for transition and
        // length.
        originField.setNumberPattern("\\d{0,7}");

        originField.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());

        originField.setBean(model);

        transitionLabel.setLabelFor(transitionField);

        transitionField.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());

        transitionField.setNumberType(Integer.class);

        transitionField.setNumberPattern("\\d{0,7}");

        transitionField.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());

        transitionField.setBean(model);

        lengthLabel.setLabelFor(lengthField);

        lengthField.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());

        lengthField.setNumberType(Integer.class);

        lengthField.setNumberPattern("\\d{0,7}");

        lengthField.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());

        lengthField.setBean(model);

        // The mnemonic is the first character of the translated mnemonic key. 'Z' is the default
        // passed for when there is no such character.
        cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));

        validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"), 'Z'));
        validButton.setIcon(SwingUtil.createActionIcon("accept"));

        // pack runs after all children, borders and icons are in place, so the fixed,
        // non-resizable dialog is sized to its final content.
        initGridUI.pack();

        // Validators are detected only after every component exists. installUI then attaches the
        // validation decoration chosen in addChildrenToValidator.
        validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);

    }

    private void $initialize() {
        // This makes initialization happen once, even if more than one constructor path or a
        // subclass reaches here.
        if (allComponentsCreated) {
            return; // already init
        }

        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // beforeInit runs before any component or the model exists. afterInit, at the end, runs
        // only once the layout, bindings and validators are fully set up.
        handler.beforeInit(this);

        $objectMap.put("initGridUI", initGridUI);

        createModel();

        createValidator();

        $objectMap.put("$Table0", this.$Table0 = new Table());
        $Table0.setName("$Table0");

        $objectMap.put("$JLabel0", this.$JLabel0 = new JLabel());
        $JLabel0.setName("$JLabel0");

        createAllSamplingOperationCheckBox();

        createContiguousSamplingOperationCheckBox();

        $objectMap.put("$JLabel1", this.$JLabel1 = new JLabel());
        $JLabel1.setName("$JLabel1");

        createSamplingOperationLabel();

        createSamplingOperationComboBox();

        createOriginLabel();

        createOriginField();

        createOriginUnit();

        createTransitionLabel();

        createTransitionField();

        createTransitionUnit();

        createLengthLabel();

        createLengthField();

        createLengthUnit();

        $objectMap.put("$JPanel0", this.$JPanel0 = new JPanel());
        $JPanel0.setName("$JPanel0");
        // A GridLayout with 1 row and 0 columns puts cancel and validate side by side in
        // equal-width cells, however many buttons are added.
        $JPanel0.setLayout(new GridLayout(1, 0));

        createCancelButton();

        createValidButton();

        setName("initGridUI");

        this.initGridUI.getContentPane().setLayout(new BorderLayout());

        // The dialog cannot be resized. Its size is set only by the pack call in $completeSetup.
        setResizable(false);
        setTitle(I18n.t("reefdb.samplingOperation.measurement.grouped.init.title"));
        // The dialog is modal, so showing it blocks the caller until cancel or validate closes it.
        setModal(true);

        // The bindings must be registered before $completeSetup, which applies every id present in
        // $bindings at that moment. A binding registered later would not be applied by this setup.
        $registerDefaultBindings();
        $completeSetup();

        handler.afterInit(this);
    }

    private void $registerDefaultBindings() {

        registerDataBinding(new DefaultJAXXBinding(this, BINDING_ALL_SAMPLING_OPERATION_CHECK_BOX_SELECTED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("allSamplingOperations", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    allSamplingOperationCheckBox.setSelected(model.isAllSamplingOperations());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("allSamplingOperations", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_CONTIGUOUS_SAMPLING_OPERATION_CHECK_BOX_SELECTED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("contiguousSamplingOperations", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    contiguousSamplingOperationCheckBox.setSelected(model.isContiguousSamplingOperations());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("contiguousSamplingOperations", this);
                }
            }
        });
        // The contiguous checkbox listens to allSamplingOperations, not to its own property. It is
        // enabled only while "all sampling operations" is selected.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_CONTIGUOUS_SAMPLING_OPERATION_CHECK_BOX_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("allSamplingOperations", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    contiguousSamplingOperationCheckBox.setEnabled(model.isAllSamplingOperations());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("allSamplingOperations", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAMPLING_OPERATION_COMBO_BOX_SELECTED_ITEM, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("samplingOperation", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    samplingOperationComboBox.setSelectedItem(model.getSamplingOperation());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("samplingOperation", this);
                }
            }
        });
        // The combo box is enabled exactly when the contiguous checkbox is not. Both follow
        // allSamplingOperations, so picking a single operation and choosing all or contiguous
        // operations are mutually exclusive in the UI.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAMPLING_OPERATION_COMBO_BOX_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("allSamplingOperations", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    samplingOperationComboBox.setEnabled(!model.isAllSamplingOperations());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("allSamplingOperations", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_ORIGIN_FIELD_NUMBER_VALUE, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("origin", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    originField.setNumberValue(model.getOrigin());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("origin", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_TRANSITION_FIELD_NUMBER_VALUE, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("transition", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    transitionField.setNumberValue(model.getTransition());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("transition", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_LENGTH_FIELD_NUMBER_VALUE, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("length", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    lengthField.setNumberValue(model.getLength());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("length", this);
                }
            }
        });
        // The validate button follows the model's valid property, so it can only be clicked while
        // the model reports itself valid.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_BUTTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("valid", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    validButton.setEnabled(model.isValid());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
            }
        });
    }

}
