/*
 * Declares a type built from a KonfettiView, with no members.
 */
package nl.ah.togo.presentation.main.stampcard.view

import nl.dionsegijn.konfetti.KonfettiView

class ConfettiLauncher(view: KonfettiView)
