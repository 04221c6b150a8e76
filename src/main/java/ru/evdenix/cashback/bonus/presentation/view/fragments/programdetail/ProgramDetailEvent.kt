/*
 * Defines the one-off commands the program detail screen receives: show an error, open an external
 * app or a web browser for a program link, show a program's info screen, or show its general
 * conditions. Because the class is sealed, a `when` over it can cover every case.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramLink

sealed class ProgramDetailEvent {
    class ShowError(val errorEntry: ErrorEntry) : ProgramDetailEvent() {
        /**
         * Wraps a plain message in an ErrorEntry, so callers can report a text without building
         * the entry themselves.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }
    class OpenExternalApp(val programLink: DomainProgramLink, val program: DomainProgram) : ProgramDetailEvent()
    class ShowProgramInfoScreen(val domainProgram: DomainProgram = DomainProgram()) : ProgramDetailEvent()
    class ShowGeneralConditionsScreen(val programId: Int) : ProgramDetailEvent()
    class OpenWebBrowser(val programLink: DomainProgramLink) : ProgramDetailEvent()
}
