/*
 * Owns the action that drives one character window and runs it on a single worker thread. start
 * marks the manager active, sizes the window to the first image of a randomly chosen action
 * config, and launches that action. Later run and runAny calls pick a random config for a type,
 * build the matching TordaraAction with optional arguments, stop the current action and queue the
 * new one. Because the executor has one thread, a new action begins only after the previous
 * action's run returns. stop can be followed by another start, while close shuts the executor down
 * for good.
 */
package tordara.window;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfig;
import tordara.config.TordaraConfigAction;
import tordara.window.actions.TordaraActionClimb;
import tordara.window.actions.TordaraActionClimbCeiling;
import tordara.window.actions.TordaraActionClimbDown;
import tordara.window.actions.TordaraActionCling;
import tordara.window.actions.TordaraActionClingCeiling;
import tordara.window.actions.TordaraActionClingDown;
import tordara.window.actions.TordaraActionCloning;
import tordara.window.actions.TordaraActionCreep;
import tordara.window.actions.TordaraActionDrop;
import tordara.window.actions.TordaraActionJump;
import tordara.window.actions.TordaraActionLand;
import tordara.window.actions.TordaraActionLie;
import tordara.window.actions.TordaraActionLieIdle;
import tordara.window.actions.TordaraActionPull;
import tordara.window.actions.TordaraActionPullLeft;
import tordara.window.actions.TordaraActionPullRight;
import tordara.window.actions.TordaraActionSit;
import tordara.window.actions.TordaraActionSitIdle;
import tordara.window.actions.TordaraActionStand;
import tordara.window.actions.TordaraActionStandIdle;
import tordara.window.actions.TordaraActionWalk;

public class TordaraActionManager {
    public final TordaraWindow window;
    public final TordaraConfig config;
    /**
     * A one-thread executor, so at most one action runs at a time and submitted actions wait in
     * order.
     */
    private ExecutorService executor;
    private TordaraAction currentAction = null;
    /**
     * Guards run: no action can be queued unless start has succeeded and stop has not been called
     * since.
     */
    private boolean active = false;

    public TordaraActionManager(TordaraWindow window, TordaraConfig config) {
        this.window = window;
        this.config = config;
        this.executor = Executors.newSingleThreadExecutor();
    }

    public boolean isActive() {
        return this.active;
    }

    public TordaraActionType getActionType() {
        // Null until the first action has been handed to run.
        return this.currentAction == null ? null : this.currentAction.getType();
    }

    public void start() throws Exception {
        // The default start begins with a Drop action given the argument true.
        this.start(TordaraActionType.Drop, true);
    }

    public void start(TordaraActionType type, Object... args) throws Exception {
        if (this.active) throw new Exception("TordaraActionManager already started.");
        if (this.executor.isShutdown()) throw new Exception("TordaraActionManager already closed.");

        try {
            // active is set before run because run rejects an inactive manager. Any failure resets
            // it, so start can be tried again.
            this.active = true;
            TordaraConfigAction action = this.config.getActionRandom(type);
            // The window takes the size of the chosen action's first image before the action is
            // queued.
            this.window.setSize(action.images[0].width, action.images[0].height);
            this.run(action, args);
        } catch (Exception ex) {
            this.active = false;
            throw ex;
        }
    }

    public void runAny(TordaraActionType... types) throws Exception {
        // Picks a random config among the given types and passes no extra arguments.
        this.run(this.config.getActionRandom(types));
    }

    public void run(TordaraActionType type, Object... args) throws Exception {
        this.run(this.config.getActionRandom(type), args);
    }

    private void run(TordaraConfigAction config, Object... args) throws Exception {
        if (!this.active || this.executor.isShutdown()) throw new Exception("TordaraActionManager inactive.");

        TordaraAction currAction = null;

        // args are cast by position to the types each constructor expects, so a wrong type throws
        // ClassCastException. For example, Jump takes two floats, one boolean, or nothing.
        switch (config.type) {
            case Drop:
                if (args.length >= 1) {
                    currAction = new TordaraActionDrop(this, config, (boolean) args[0]);
                } else {
                    currAction = new TordaraActionDrop(this, config);
                }
                break;

            case Land:
                currAction = new TordaraActionLand(this, config);
                break;

            case Creep:
                if (args.length >= 1) {
                    currAction = new TordaraActionCreep(this, config, (boolean) args[0]);
                } else {
                    currAction = new TordaraActionCreep(this, config);
                }
                break;

            case Lie:
                currAction = new TordaraActionLie(this, config);
                break;

            case LieIdle:
                currAction = new TordaraActionLieIdle(this, config);
                break;

            case Sit:
                currAction = new TordaraActionSit(this, config);
                break;

            case SitIdle:
                currAction = new TordaraActionSitIdle(this, config);
                break;

            case Stand:
                currAction = new TordaraActionStand(this, config);
                break;

            case StandIdle:
                currAction = new TordaraActionStandIdle(this, config);
                break;

            case Walk:
                if (args.length >= 1) {
                    currAction = new TordaraActionWalk(this, config, (boolean) args[0]);
                } else {
                    currAction = new TordaraActionWalk(this, config);
                }
                break;

            case Jump:
                if (args.length >= 2) {
                    currAction = new TordaraActionJump(this, config, (float) args[0], (float) args[1]);
                } else if (args.length >= 1) {
                    currAction = new TordaraActionJump(this, config, (boolean) args[0]);
                } else {
                    currAction = new TordaraActionJump(this, config);
                }
                break;

            case Climb:
                currAction = new TordaraActionClimb(this, config);
                break;

            case ClimbDown:
                currAction = new TordaraActionClimbDown(this, config);
                break;

            case ClimbCeiling:
                if (args.length >= 1) {
                    currAction = new TordaraActionClimbCeiling(this, config, (boolean) args[0]);
                } else {
                    currAction = new TordaraActionClimbCeiling(this, config);
                }
                break;

            case Cling:
                currAction = new TordaraActionCling(this, config);
                break;

            case ClingDown:
                currAction = new TordaraActionClingDown(this, config);
                break;

            case ClingCeiling:
                currAction = new TordaraActionClingCeiling(this, config);
                break;

            case Cloning:
                currAction = new TordaraActionCloning(this, config);
                break;

            case Pull:
                currAction = new TordaraActionPull(this, config);
                break;

            case PullLeft:
                currAction = new TordaraActionPullLeft(this, config);
                break;

            case PullRight:
                currAction = new TordaraActionPullRight(this, config);
                break;
            default:
                break;
        }

        // Any type not handled by the switch ends here with an exception.
        if (currAction == null)
            throw new Exception("TordaraAction" + config.type + " unsupported.");
        this.run(currAction);
    }

    private void run(TordaraAction action) {
        // Unlike the config overload, this does nothing at all when the manager is inactive or
        // closed.
        if (!this.active || this.executor.isShutdown()) return;

        // The old action is stopped without onStop but keeps the thread until its run returns, and
        // the new action waits in the executor until then.
        if (this.currentAction != null) {
            this.currentAction.stop(false);  // Отключили старое действие.
        }
        this.currentAction = action;  // Задали новое действие.
        this.executor.submit(action);
    }

    public void stop() {
        // The executor stays alive, so TordaraAction's onError can call start again afterwards.
        this.active = false;
        if (this.currentAction != null) this.currentAction.stop(false);
    }

    public void close() {
        this.stop();
        // shutdown lets the running and already queued actions finish but refuses new ones; after
        // it, start and run throw.
        this.executor.shutdown();
    }

    public boolean isClosed() {
        return this.executor.isShutdown();
    }
}
