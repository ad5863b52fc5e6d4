/*
 * Copies stubs/model.uml to a new temporary directory for each run, runs EclipseHost.main on the
 * copy, and reduces the saved file to its name attributes in order, so each test compares one
 * string. The unchanged model reads model Person name getName Address street, and each case checks
 * which name changed or moved.
 */
package host;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Runs each job through the host on a fresh copy of the example model.
 */
public class EclipseHostTest {

	/** Runs the host; answers the names in the saved model, in their order. */
	private static String run(String kind, String element, String argument) throws Exception {
		Path model = Files.copy(Path.of("stubs/model.uml"), Files.createTempDirectory("host").resolve("model.uml"));
		EclipseHost.main(new String[] { model.toString(), kind, element, argument });
		// Each match becomes a space plus the captured name, and the tail after the last quote
		// becomes a space with nothing after it, so trim leaves the names separated by single
		// spaces.
		return Files.readString(model).replaceAll("(?s).*?name=\"(\\w+)\"|[^\"]*$", " $1").trim();
	}

	@Test
	public void renameTypeRenamesTheClassWithOrWithoutExtension() throws Exception {
		assertEquals("model Customer name getName Address street", run("renameType", "Person", "Customer.java"));
		assertEquals("model Customer name getName Address street", run("renameType", "Person", "Customer"));
	}

	@Test
	public void renameFieldRenamesTheProperty() throws Exception {
		assertEquals("model Person fullName getName Address street", run("renameField", "Person.name", "fullName"));
	}

	@Test
	public void renameMethodRenamesTheOperation() throws Exception {
		assertEquals("model Person name fetchName Address street", run("renameMethod", "Person.getName", "fetchName"));
	}

	@Test
	public void moveFieldMovesThePropertyToTheDestination() throws Exception {
		assertEquals("model Person getName Address street name", run("moveField", "Person.name", "Address"));
	}

	@Test
	public void moveMethodMovesTheOperationToTheDestination() throws Exception {
		assertEquals("model Person name Address street getName", run("moveMethod", "Person.getName", "Address"));
	}

	@Test
	public void memberOfAnotherClassOrMissingDestinationLeavesTheModel() throws Exception {
		// street belongs to Address, so nothing matches and the participant declines; the missing
		// class Nowhere fails the move's final conditions, so no change runs.
		assertEquals("model Person name getName Address street", run("renameField", "Person.street", "road"));
		assertEquals("model Person name getName Address street", run("moveField", "Person.name", "Nowhere"));
	}

}
