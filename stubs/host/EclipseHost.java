package host;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.jdt.internal.core.DefaultWorkingCopyOwner;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.MoveArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.mockito.Mockito;

import pum.simuref.utils.Preferences;

/**
 * Stand-in for Eclipse and JDT: calls the participant of a Java refactoring, as README says, on JDT
 * handles made without a workspace. JDT's processor does not run here: LTK gets a mock.
 */
public class EclipseHost {

	public static void main(String[] args) throws Exception {
		Preferences.setModelPath(args[0]);
		String kind = args[1];
		String[] element = args[2].split("\\.");
		IType type = type(element[0]);
		Object javaElement = kind.endsWith("Type") ? type.getCompilationUnit()
				: kind.endsWith("Field") ? type.getField(element[1]) : type.getMethod(element[1], new String[0]);
		boolean move = kind.startsWith("move");
		RefactoringArguments arguments = move ? new MoveArguments(type(args[3]), true)
				: new RenameArguments(args[3], true);
		// as Eclipse does, by the class name that plugin.xml gives
		RefactoringParticipant participant = (RefactoringParticipant) Class
				.forName("pum.simuref.codetomodel.participant.javatouml." + (move ? "move." : "rename.")
						+ Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "Participant")
				.getDeclaredConstructor().newInstance();
		if (!participant.initialize(Mockito.mock(RefactoringProcessor.class), javaElement, arguments)) {
			System.out.println("The participant declined: no model element matches " + args[2]);
			return;
		}
		// Eclipse's context already holds LTK's validate-edit and resource-change checkers; this
		// one holds none.
		RefactoringStatus status = participant.checkConditions(new NullProgressMonitor(), new CheckConditionsContext());
		System.out.println(status);
		// Eclipse performs the change through PerformChangeOperation, which first checks isValid
		// and keeps the undo change; here perform runs directly and its result is dropped.
		if (!status.hasFatalError())
			participant.createChange(new NullProgressMonitor()).perform(new NullProgressMonitor());
	}

	private static IType type(String name) {
		return new CompilationUnit(null, name + ".java", DefaultWorkingCopyOwner.PRIMARY).getType(name);
	}

}
