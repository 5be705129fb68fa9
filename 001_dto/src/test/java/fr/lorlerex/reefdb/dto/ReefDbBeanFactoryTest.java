/*
 * Reflection-driven check over ReefDbBeanFactory. For each public method whose name starts with
 * new, it calls the static factory and compares the bean's class with the one returned by the
 * matching typeOf method. It then fires an id change and round-trips the bean through Java
 * serialization. The run must visit exactly 71 factory methods.
 */
package fr.lorlerex.reefdb.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ReefDbBeanFactoryTest {

    /**
     * Every newXxxDTO() bean is of the typeOfXxxDTO() class, fires its property changes, and
     * keeps its values but not its listeners through serialization.
     */
    @Test
    public void newBeansMatchTheirTypeAndFireChanges() throws Exception {
        int checked = 0;
        for (Method newMethod : ReefDbBeanFactory.class.getMethods()) {
            if (!newMethod.getName().startsWith("new")) {
                continue;
            }
            // The prefix is cut off, so a method newFooDTO gives dtoName FooDTO, and typeOfFooDTO
            // is then looked up.
            String dtoName = newMethod.getName().substring(3);
            ReefDbBean bean = (ReefDbBean) newMethod.invoke(null);
            Class<?> type = (Class<?>) ReefDbBeanFactory.class.getMethod("typeOf" + dtoName).invoke(null);
            assertEquals(dtoName, type, bean.getClass());
            assertTrue(dtoName, Class.forName(newMethod.getReturnType().getName()).isInstance(bean));

            List<PropertyChangeEvent> events = new ArrayList<>();
            bean.addPropertyChangeListener(events::add);
            bean.setId(7);
            assertEquals(dtoName, 1, events.size());
            assertEquals(ReefDbBean.PROPERTY_ID, events.get(0).getPropertyName());
            assertEquals(7, events.get(0).getNewValue());

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(bean);
            }
            ReefDbBean copy = (ReefDbBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            assertEquals(Integer.valueOf(7), copy.getId());
            copy.setId(8);
            // The count staying at 1 shows the copy carries no listener feeding this list, while
            // the previous assertion shows the id survived.
            assertEquals(dtoName, 1, events.size());
            checked++;
        }
        // This guards the factory's size: adding or removing a new method changes this count.
        assertEquals(71, checked);
    }
}
