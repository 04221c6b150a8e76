package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail

import ru.evdenix.cashback.bonus.domain.models.DomainProgram

/**
 * [Корневой объект для состояния фрагмента]
 * @property program - Программа кэшбэка
 */
data class ProgramDetailViewState(
    val program: DomainProgram
)
