/*
 * Abstract base that joins the d1.m_2 node type with the c2.a0_2 interface and adds no members.
 */
package app.animation;

public abstract class AnimationModifierNode extends d1.m_2 implements c2.a0_2 {
}
