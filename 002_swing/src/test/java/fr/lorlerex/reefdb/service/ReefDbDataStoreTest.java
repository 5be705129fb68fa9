/*
 * Checks that ReefDbDataStore keeps beans in its folder. Beans written by one store are read back
 * by a new store on the same folder, and a survey's program comes back as the same object the
 * store holds. Putting a bean whose id is already stored replaces it where it stands, and a
 * removal lasts only once it is written.
 */
package fr.lorlerex.reefdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReefDbDataStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** What is written is found again by a new store on the same folder, references kept. */
    @Test
    public void writtenBeansAreReloaded() throws Exception {
        ReefDbDataStore store = new ReefDbDataStore(folder.getRoot());
        ProgramDTO program = ReefDbBeanFactory.newProgramDTO();
        program.setCode("REMIS");
        store.put(ProgramDTO.class, program);
        SurveyDTO survey = ReefDbBeanFactory.newSurveyDTO();
        survey.setName("first");
        survey.setProgram(program);
        store.put(SurveyDTO.class, survey);
        // Nothing reaches the folder before write, so the second store below can only see what
        // this call saved.
        store.write();

        ReefDbDataStore reloaded = new ReefDbDataStore(folder.getRoot());
        List<SurveyDTO> surveys = reloaded.getAll(SurveyDTO.class);
        assertEquals(1, surveys.size());
        assertEquals("first", surveys.get(0).getName());
        ProgramDTO reloadedProgram = reloaded.get(ProgramDTO.class, program.getId());
        assertNotNull(reloadedProgram);
        // The survey's program is the very instance the reloaded store returns for that id.
        assertSame(reloadedProgram, surveys.get(0).getProgram());
        // Neither id is set here; both come from put, and the program and the survey get different
        // ones.
        assertTrue(!program.getId().equals(survey.getId()));

        // a bean put again replaces the stored one of the same id, in its place; remove takes it out
        reloaded.put(SurveyDTO.class, ReefDbBeanFactory.newSurveyDTO());
        SurveyDTO copy = ReefDbBeanFactory.newSurveyDTO();
        copy.setId(survey.getId());
        copy.setName("changed");
        reloaded.put(SurveyDTO.class, copy);
        // The copy carrying the first survey's id took its place at index 0 and was not added, so
        // the count stays two.
        assertEquals("changed", reloaded.getAll(SurveyDTO.class).get(0).getName());
        assertEquals(2, reloaded.getAll(SurveyDTO.class).size());
        reloaded.remove(SurveyDTO.class, copy);
        reloaded.write();
        // A new store on the folder sees the removal only because write ran after it.
        assertEquals(1, new ReefDbDataStore(folder.getRoot()).getAll(SurveyDTO.class).size());
    }
}
