/*
 * Holds one lazily built controller per numeric component id and wires those ids into the two
 * messaging paths. init stores the PageContext and registers ids 1 to 5: request types go to the
 * context's MessageHub and command types go to the MessageBus singleton. Neither bus holds a
 * component, only its id, and each resolves the id later through getComponent. init must therefore
 * run before any message reaches a component, because getComponent builds controllers from the
 * stored PageContext.
 */
package com.calsalor.yiyoushuo.framework.base;

import android.util.SparseArray;

import com.calsalor.yiyoushuo.business.SystemController;
import com.calsalor.yiyoushuo.business.guide.GuideController;
import com.calsalor.yiyoushuo.business.guide.PermissionController;
import com.calsalor.yiyoushuo.business.guide.SplashController;
import com.calsalor.yiyoushuo.business.home.HomePageController;

/**
 * 组件管理器，用于组织和管理组件
 */
public class ComponentManager {

    /**
     * Set by init; every controller built afterwards receives this context.
     */
    private PageContext pageContext;

    private ComponentManager(){
        components = new SparseArray<>();
    }

    /**
     * Holder idiom: the JVM creates the single instance on the first getInstance call.
     */
    private static class InstanceHolder {
        static ComponentManager INSTANCE = new ComponentManager();
    }

    private SparseArray<BaseComponent> components;

    public static ComponentManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(PageContext pageContext){
        this.pageContext = pageContext;
        initSubscriptions();
    }

    /**
     * Only forgets the instances; the id registrations in MessageHub and MessageBus stay, so the
     * next message for an id builds a fresh controller from the current PageContext.
     */
    public void clearComponents(){
        components.clear();
    }

    /**
     * 初始化消息订阅关系
     */
    public void initSubscriptions(){

        // 无操作
        noOpSetup();

        // MessageBus appends ids per command in call order, so for SPLASH_FINISHED, which levels 3
        // and 4 both register, component 3 is notified before component 4. Running this again
        // without MessageBus.clear() appends the ids a second time, and each command is then
        // delivered twice.
        subscribeLevel1();
        subscribeLevel2();
        subscribeLevel3();
        subscribeLevel4();
        subscribeLevel5();

    }

    /**
     * 订阅组件5（首页控制器）的消息
     */
    private void subscribeLevel5() {
        int[] requests = new int[]{
                ControllerMessages.HOME_SHOW,
                ControllerMessages.HOME_CURRENT_TAB
        };

        int[] commands = new int[]{
                MessageWhat.HOME_REFRESH
        };

        // 订阅请求类消息
        for(int requestId : requests){
            // MessageHub keeps one component per message type, so a later registerComponent for
            // the same type replaces this id; id 0 is never used because the hub reads 0 as no
            // component.
            pageContext.getMessageHub().registerComponent(requestId, 5);
        }

        // 订阅命令类消息
        for(int command : commands){
            MessageBus.getInstance().addComponentListener(command, 5);
        }

    }

    /**
     * 订阅组件1（权限控制器）的消息
     */
    private void subscribeLevel1(){
        int[] requests = new int[]{
                ControllerMessages.PERMISSION_CHECK,
                ControllerMessages.MSG_PERMISSION_DENIED
        };

        int[] commands = new int[]{
                MessageWhat.PERMISSION_GRANTED,
                MessageWhat.PERMISSION_DENIED
        };

        // 订阅请求类消息
        for(int requestId : requests){
            pageContext.getMessageHub().registerComponent(requestId, 1);
        }

        // 订阅命令类消息
        for(int command : commands){
            MessageBus.getInstance().addComponentListener(command, 1);
        }
    }

    /**
     * 订阅组件4（引导控制器）的消息
     */
    private void subscribeLevel4(){
        int[] requests = new int[]{
                ControllerMessages.GUIDE_SHOW,
                ControllerMessages.GUIDE_IS_SHOWING
        };

        int[] commands = new int[]{
                MessageWhat.SPLASH_FINISHED
        };

        // 订阅请求类消息
        for(int requestId : requests){
            pageContext.getMessageHub().registerComponent(requestId, 4);
        }

        // 订阅命令类消息
        for(int command : commands){
            MessageBus.getInstance().addComponentListener(command, 4);
        }
    }

    /**
     * 订阅组件3（闪屏控制器）的消息
     */
    private void subscribeLevel3(){
        int[] requests = new int[]{
                ControllerMessages.SPLASH_SHOW
        };

        int[] commands = new int[]{
                MessageWhat.SPLASH_FINISHED
        };

        // 订阅请求类消息
        for(int requestId : requests){
            pageContext.getMessageHub().registerComponent(requestId, 3);
        }

        // 订阅命令类消息
        for(int command : commands){
            MessageBus.getInstance().addComponentListener(command, 3);
        }
    }

    /**
     * 订阅组件2（系统控制器）的消息
     */
    private void subscribeLevel2(){
        int[] requests = new int[]{
                ControllerMessages.SYSTEM_CHANNEL,
                ControllerMessages.SYSTEM_APP_VERSION,
                ControllerMessages.SYSTEM_DEVICE_ID,
                ControllerMessages.SYSTEM_NETWORK_STATE
        };

        // Empty, so component 2 only answers requests and the loop below does nothing.
        int[] commands = new int[]{
        };

        // 订阅请求类消息
        for(int requestId : requests){
            pageContext.getMessageHub().registerComponent(requestId, 2);
        }

        // 订阅命令类消息
        for(int command : commands){
            MessageBus.getInstance().addComponentListener(command, 2);
        }
    }

    /**
     * 无操作函数
     */
    private void noOpSetup(){

    }

    /**
     * Returns the cached controller, or builds it on first use from ids 1 to 5. Any other id
     * leaves component null, and null is still stored and returned, so callers check the result as
     * MessageBus.dispatch does.
     */
    public BaseComponent getComponent(int componentId){
        BaseComponent component = components.get(componentId);
        if(component == null){
            switch (componentId){
                case 2:
                    component = new SystemController(pageContext);
                    break;
                case 1:
                    component = new PermissionController(pageContext);
                    break;
                case 3:
                    component = new SplashController(pageContext);
                    break;
                case 4:
                    component = new GuideController(pageContext);
                    break;
                case 5:
                    component = new HomePageController(pageContext);
                    break;
            }
            components.put(componentId, component);
        }
        return component;
    }
}
