package com.valdanix.trashcan.data.job;

import com.valdanix.common.service.ICentralCacheService;
import com.valdanix.trashcan.data.dto.RestResultDto;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpRequest;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class JcssTrashcanConfigJob {

    private static final Logger LOGGER = LoggerFactory.getLogger(JcssTrashcanConfigJob.class);

    private static String URL_FORMAT = "http://%s/cloud/ljfl/api/np/v2/recycleBox/getConfigList.smvc?parameters={}";

    @Value("${address.jcss.config}")
    private String address;

    /**
     * 5分钟执行一次
     */
    private static final String CRON = "0 0/5 * * * ?";

    private RestTemplate restTemplate;
    
    private static final String REDIS_KEY = "jcss.trashcan.config";

    @Autowired
    private ICentralCacheService ccs;
    
    @PostConstruct
    void init() {
        restTemplate = new RestTemplate();
        restTemplate.setInterceptors(Collections.singletonList(new AcceptHeaderHttpRequestInterceptor()));
    }

    /**
     * 将响应的Content-Type强制设为JSON
     */
    class AcceptHeaderHttpRequestInterceptor implements ClientHttpRequestInterceptor {
        @Override
        public ClientHttpResponse intercept(HttpRequest request, byte[] body,
                                            ClientHttpRequestExecution execution) throws IOException {
            ClientHttpResponse response = execution.execute(request, body);
            response.getHeaders().setContentType(MediaType.APPLICATION_JSON);
            return response;
        }

    }


    @Scheduled(cron = CRON)
    public void doJob() {
        LOGGER.info("reload config start");
        String url = String.format(URL_FORMAT, address);
        RestResultDto resultDto = restTemplate.getForObject(url, RestResultDto.class);
        if (RestResultDto.RESULT_SUCC != resultDto.getResult()) {
            LOGGER.error("invoke error: url[{}] result[{}] exception[{}]", url, resultDto.getResult(),
                    resultDto.getException());
        } else {
            Map<String, Object> data = (Map<String, Object>)resultDto.getData();
            List<Map<String, Object>> rows = (List<Map<String, Object>>) data.get("rows");
            for (Map<String, Object> row : rows) {
                try {
                    String deviceId = row.get("deviceId").toString();
                    if (!deviceId.startsWith("TRASH")) {
                        continue;
                    }
                    List<String> boxCodeList = (List<String>) row.get("boxCodeList");
                    ccs.putMapValue(REDIS_KEY, deviceId, boxCodeList);
                } catch (Exception e) {
                    LOGGER.info(e.toString());
                }

            }
        }
        LOGGER.info("reload config finish");
    }
}
